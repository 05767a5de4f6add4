/*
 * Binds the image view, the token label and the four step labels of GoSee09APSet3Activity from its
 * layout, and nulls them again in unbind.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class GoSee09APSet3Activity_ViewBinding implements Unbinder {
    public GoSee09APSet3Activity activity;

    @UiThread
    public GoSee09APSet3Activity_ViewBinding(GoSee09APSet3Activity activity) {
        // Uses the window's decor view as the root for every lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09APSet3Activity_ViewBinding(GoSee09APSet3Activity activity, View activityView) {
        this.activity = activity;
        activity.configImage = Utils.findRequiredViewAsType(activityView, R.id.id__gif_config_device, "field 'gosee09gif_config_device'", ImageView.class);
        activity.tokenView = Utils.findRequiredViewAsType(activityView, R.id.tv_token, "field 'tv_token'", TextView.class);
        // The order step1 to step4 fixes the indices 0 to 3 that the activity uses for stepViews.
        activity.stepViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(activityView, R.id.tv_step1, "field 'tv_steps'", TextView.class), Utils.findRequiredViewAsType(activityView, R.id.tv_step2, "field 'tv_steps'", TextView.class), Utils.findRequiredViewAsType(activityView, R.id.tv_step3, "field 'tv_steps'", TextView.class), Utils.findRequiredViewAsType(activityView, R.id.tv_step4, "field 'tv_steps'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09APSet3Activity binding = this.activity;
        if (binding == null) {
            // A second unbind throws, because the activity reference has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            binding.configImage = null;
            binding.tokenView = null;
            binding.stepViews = null;
        }
    }
}
