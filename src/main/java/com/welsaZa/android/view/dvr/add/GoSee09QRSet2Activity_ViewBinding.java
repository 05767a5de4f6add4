/*
 * Connects the QR display layout to GoSee09QRSet2Activity. It stores the QR image view in the
 * activity and sends clicks on the header button to onViewClicked, which moves on to the next
 * setup step. unbind reverses both and throws if called twice.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09QRSet2Activity_ViewBinding implements Unbinder {
    public GoSee09QRSet2Activity activity;

    public View backView;

    /**
     * Looks ids up from the window's decor view, the root of the whole activity layout.
     */
    @UiThread
    public GoSee09QRSet2Activity_ViewBinding(GoSee09QRSet2Activity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09QRSet2Activity_ViewBinding(final GoSee09QRSet2Activity activity, View source) {
      this.activity = activity;

        activity.qrImageView = Utils.findRequiredViewAsType(source, R.id.id__iv_qrcode, "field 'gosee09iv_qr_code'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.id__heard_bi_btn, "method 'onViewClicked'");
        // Debounced, which helps keep a quick double tap from opening the next step twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09QRSet2Activity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.qrImageView = null;

        // Clearing the listener stops the button from calling into the activity once unbound.
        backView.setOnClickListener(null);
        backView = null;
    }
}
