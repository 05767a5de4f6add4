/*
 * Wires GoSee09MainHomeActivity's tabLayout field to the view with id id__tab_layout, searching
 * the window's decor view by default. unbind clears that field again.
 */
package com.welsaZa.android.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsaZa.android.custom.tab.GoSee09MyFragmentTabLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import top.kdzn.gosee.android.R;

public class GoSee09MainHomeActivity_ViewBinding implements Unbinder {
    public GoSee09MainHomeActivity target;

    @UiThread
    public GoSee09MainHomeActivity_ViewBinding(GoSee09MainHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09MainHomeActivity_ViewBinding(GoSee09MainHomeActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id__tab_layout, "field " +
                "'tabLayout'", GoSee09MyFragmentTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09MainHomeActivity target = this.target;
        // target is cleared just below, so a second unbind stops here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
    }
}
