/*
 * Binds the fragment's personal-center text view from the given root view and clears it in unbind,
 * which throws if it is called a second time.
 */
package com.welsaZa.android.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class TrafficFragment_ViewBinding implements Unbinder {

    public TrafficFragment target;

    @UiThread
    public TrafficFragment_ViewBinding(TrafficFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks this id; gosee09initData needs this view when it sets the
        // user's name.
        target.gosee09tvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.id__tv_personal_center, "field 'gosee09tvPersonalCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrafficFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gosee09tvPersonalCenter = null;
    }
}
