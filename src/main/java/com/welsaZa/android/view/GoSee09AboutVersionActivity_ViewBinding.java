/*
 * Binds the about screen's views. The constructor finds three TextViews and the privacy link by id
 * in the given view tree, assigns the TextViews to the activity's fields and gives the link a
 * debounced click that calls showPrivacyPolicy. unbind reverses every step. Both constructors are
 * marked UiThread and need the layout already inflated, because a missing required id makes the
 * lookup fail.
 */
package com.welsaZa.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09AboutVersionActivity_ViewBinding implements Unbinder {
    public GoSee09AboutVersionActivity target;

    public View showProView;

    @UiThread
    public GoSee09AboutVersionActivity_ViewBinding(GoSee09AboutVersionActivity target) {
        // The one-argument form searches the window's decor view, which covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09AboutVersionActivity_ViewBinding(final GoSee09AboutVersionActivity target, View source) {
        this.target = target;

        target.versionText = Utils.findRequiredViewAsType(source, R.id.id__version, "field 'versionText'", TextView.class);
        target.serverText = Utils.findRequiredViewAsType(source, R.id.id__server, "field 'serverText'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'titleText'", TextView.class);
        // The link is kept on this binder, not on the activity, so that unbind can detach its
        // listener later.
        showProView = Utils.findRequiredView(source, R.id.id__tv_showpro, "method 'showPrivacyPolicy'");
        showProView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPrivacyPolicy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09AboutVersionActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionText = null;
        target.serverText = null;
        target.titleText = null;

        showProView.setOnClickListener(null);
        showProView = null;
    }
}
