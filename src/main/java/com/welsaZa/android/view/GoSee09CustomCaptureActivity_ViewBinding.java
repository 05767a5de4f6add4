/*
 * Binds the capture screen's views. The constructor assigns the barcode view, viewfinder and
 * manual-add button to the activity's fields. It gives that button and the flash button debounced
 * clicks that both call onViewClicked, which tells them apart by view id. unbind clears the
 * fields, detaches both listeners and may run only once.
 */
package com.welsaZa.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09CustomCaptureActivity_ViewBinding implements Unbinder {
    public GoSee09CustomCaptureActivity target;

    public View otherWayButton;
    public View flashButton;

    @UiThread
    public GoSee09CustomCaptureActivity_ViewBinding(GoSee09CustomCaptureActivity target) {
        // Searches the window's decor view, so the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09CustomCaptureActivity_ViewBinding(final GoSee09CustomCaptureActivity target, View source) {
        this.target = target;

        target.barcodeView = Utils.findRequiredViewAsType(source, R.id.id__decoratedBarcodeView, "field 'barcodeView'", DecoratedBarcodeView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.id__zxing_viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
        // The manual-add view is looked up once as a plain View for its listener and then cast for
        // the activity field. If it is not a TextView, castView fails.
        View view = Utils.findRequiredView(source, R.id.tsid0723_bt_other_add_way, "field 'otherWayButton' and method 'onViewClicked'");
        target.otherWayButton = Utils.castView(view, R.id.tsid0723_bt_other_add_way, "field 'otherWayButton'", TextView.class);
        // This reference is held by the binder so unbind can remove the listener even after the
        // activity field is nulled.
        otherWayButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The flash button is stored only on the binder, because the activity never needs a field
        // for it.
        flashButton = Utils.findRequiredView(source, R.id.id__bt_flash, "method 'onViewClicked'");
        flashButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09CustomCaptureActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call throws here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barcodeView = null;
        target.viewfinderView = null;
        target.otherWayButton = null;

        otherWayButton.setOnClickListener(null);
        otherWayButton = null;
        flashButton.setOnClickListener(null);
        flashButton = null;
    }
}
