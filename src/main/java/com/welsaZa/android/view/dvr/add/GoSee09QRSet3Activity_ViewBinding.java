/*
 * Binds the animation image view of the device search screen into
 * GoSee09QRSet3Activity.configImage, which setupViews then loads the animation into. unbind clears
 * it and throws if called twice.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09QRSet3Activity_ViewBinding implements Unbinder {
    public GoSee09QRSet3Activity activity;


    /**
     * Looks ids up from the window's decor view, the whole activity layout.
     */
    @UiThread
    public GoSee09QRSet3Activity_ViewBinding(GoSee09QRSet3Activity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09QRSet3Activity_ViewBinding(GoSee09QRSet3Activity activity, View source) {
        this.activity = activity;

        // Fails with the quoted description if the view is missing or is not an ImageView.
        activity.configImage = Utils.findRequiredViewAsType(source, R.id.id__gif_config_device, "field 'gosee09gif_config_device'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09QRSet3Activity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.configImage = null;


    }
}
