/*
 * Finds the playback activity's tab bar and title bar by id and stores them in its fields. unbind
 * clears them again so the activity no longer references those views.
 */
package com.welsaZa.android.view.realview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09PlayBackActivity_ViewBinding implements Unbinder {
    public GoSee09PlayBackActivity target;

    @UiThread
    public GoSee09PlayBackActivity_ViewBinding(GoSee09PlayBackActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // activity content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09PlayBackActivity_ViewBinding(GoSee09PlayBackActivity target, View source) {
        this.target = target;
        // findRequiredView throws an exception when the id is absent from the layout; the quoted
        // field name only appears in that message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id__tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.title_layout = Utils.findRequiredView(source, R.id.id__title_layout, "field 'title_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09PlayBackActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call already
        // nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        target.title_layout = null;
    }
}
