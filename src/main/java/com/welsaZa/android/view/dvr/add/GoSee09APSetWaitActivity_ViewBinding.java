/*
 * Wires the confirm button of GoSee09APSetWaitActivity to onViewClicked and keeps the view so
 * unbind can detach the listener.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class GoSee09APSetWaitActivity_ViewBinding implements Unbinder {
    public GoSee09APSetWaitActivity activity;

    /**
     * Kept so unbind can remove the listener it installed.
     */
    public View button;

    @UiThread
    public GoSee09APSetWaitActivity_ViewBinding(GoSee09APSetWaitActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09APSetWaitActivity_ViewBinding(GoSee09APSetWaitActivity activity, View activityView) {
        this.activity = activity;
        View view;
        view = Utils.findRequiredView(activityView, R.id.id__bt_AP_set_succeed, "method 'onViewClicked'");
        button = view;
        // The debouncing listener drops a repeated tap that arrives before the first one is
        // handled, so the next screen is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (this.activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Removing the listener drops the anonymous class's hold on the activity.
        button.setOnClickListener(null);
        button = null;
    }
}
