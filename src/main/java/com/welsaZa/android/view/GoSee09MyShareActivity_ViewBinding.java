/*
 * Butter Knife binding that fills GoSee09MyShareActivity.recyclerView from the layout and clears
 * it again. The one-argument constructor searches the activity window's decor view;
 * findRequiredViewAsType fails when R.id.recyclerView is missing or is not a RecyclerView. unbind
 * nulls target first, so a second call throws IllegalStateException.
 */
package com.welsaZa.android.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import top.kdzn.gosee.android.R;

public class GoSee09MyShareActivity_ViewBinding implements Unbinder {
    public GoSee09MyShareActivity target;

    @UiThread
    public GoSee09MyShareActivity_ViewBinding(GoSee09MyShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09MyShareActivity_ViewBinding(GoSee09MyShareActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09MyShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
