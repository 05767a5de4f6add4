/*
 * Binds GoSee09MediaDetailsActivity's pager and two label fields to their views, and routes clicks
 * on the share and delete buttons to onViewClicked through debouncing listeners. The two button
 * views are kept in fields so unbind can detach their listeners. unbind also nulls the activity's
 * view fields and rejects a second call.
 */
package com.welsaZa.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.PublicLibs.Custom.GoSee09MediaViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import top.kdzn.gosee.android.R;

public class GoSee09MediaDetailsActivity_ViewBinding implements Unbinder {
    public GoSee09MediaDetailsActivity target;

    /**
     * Held only so unbind can clear the click listeners it set on these buttons.
     */
    public View shareView;
    public View deleteView;

    @UiThread
    public GoSee09MediaDetailsActivity_ViewBinding(GoSee09MediaDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09MediaDetailsActivity_ViewBinding(final GoSee09MediaDetailsActivity target,
                                                  View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.id__viewPager, "field " +
                "'viewPager'", GoSee09MediaViewPager.class);
        target.indexText = Utils.findRequiredViewAsType(source, R.id.id__tv_index, "field " +
                "'indexText'",
                TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.id__tv_name, "field " +
                "'nameText'",
                TextView.class);
        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the target method in that error.
        view = Utils.findRequiredView(source, R.id.id__iv_share, "method 'onViewClicked'");
        shareView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap triggers onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__iv_delete, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09MediaDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind fails at the check above instead of
        // touching the views again.
        this.target = null;

        target.viewPager = null;
        target.indexText = null;
        target.nameText = null;

        shareView.setOnClickListener(null);
        shareView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
