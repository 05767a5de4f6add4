/*
 * Binds titleView (id__title) and gridLayout (grid_layout) of GoSee09AcTest from the source view;
 * each is required and cast to its type. unbind nulls both fields and throws IllegalStateException
 * if called again.
 */
package com.welsaZa.android.view.main;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09AcTest_ViewBinding implements Unbinder {
    public GoSee09AcTest target;

    @UiThread
    public GoSee09AcTest_ViewBinding(GoSee09AcTest target) {
        // Without a source view, binding searches the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09AcTest_ViewBinding(GoSee09AcTest target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'titleView'", TextView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source,R.id.grid_layout,"field 'gridLayout'", GridLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09AcTest target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.gridLayout = null;
    }
}
