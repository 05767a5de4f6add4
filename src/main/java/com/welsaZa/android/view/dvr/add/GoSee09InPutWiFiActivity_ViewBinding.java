/*
 * Connects the Wi-Fi input layout to GoSee09InPutWiFiActivity. It stores the spinner, password
 * field and eye checkbox in the activity's fields, and it sends clicks on the Next view and the
 * Wi-Fi requirement view to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09InPutWiFiActivity_ViewBinding implements Unbinder {
    public GoSee09InPutWiFiActivity activity;

    public View nextView;
    public View wifiRequireView;

    /**
     * Uses the window's decor view as root, so every id is looked up in the whole activity layout.
     */
    @UiThread
    public GoSee09InPutWiFiActivity_ViewBinding(GoSee09InPutWiFiActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09InPutWiFiActivity_ViewBinding(final GoSee09InPutWiFiActivity activity, View source) {
        this.activity = activity;

        // Each required lookup fails with the quoted description if the view is missing or of
        // another type.
        activity.wifiNameSpinner = Utils.findRequiredViewAsType(source, R.id.id__sp_wifiname, "field 'gosee09sp_wifiname'", Spinner.class);
        activity.passwordEdit = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'gosee09etPwd'", EditText.class);

        activity.eyeCheckBox=Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'gosee09cbEye'", CheckBox.class);

        nextView = Utils.findRequiredView(source, R.id.id__next, "method 'onViewClicked'");
        // The debouncing listener drops a click that arrives before the previous one was handled,
        // so a quick double tap on Next submits only once.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        wifiRequireView = Utils.findRequiredView(source, R.id.id__tx_wifi_require, "method 'onViewClicked'");
        wifiRequireView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09InPutWiFiActivity target = activity;
        // A second unbind throws, because activity is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.wifiNameSpinner = null;
        target.passwordEdit = null;

        target.eyeCheckBox=null;

        // Removing the listeners stops the views from calling into the activity after unbinding.
        nextView.setOnClickListener(null);
        nextView = null;
        wifiRequireView.setOnClickListener(null);
        wifiRequireView = null;
    }
}
