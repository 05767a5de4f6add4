/*
 * Wires GoSee09ScanQRCodeActivity to its layout. The constructor fills barcodeView and its
 * viewfinder and attaches one click listener to both buttons, and unbind clears them again.
 * findRequiredView throws when an id is missing, so the layout must hold all three views.
 */
package com.welsaZa.android.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import top.kdzn.gosee.android.R;

/**
 * Binds the scanner view and sends clicks from the flash and add-device buttons to onViewClicked.
 */
public class GoSee09ScanQRCodeActivity_ViewBinding implements Unbinder {
    public GoSee09ScanQRCodeActivity target;
    public View flashButton;
    public View addButton;

    public GoSee09ScanQRCodeActivity_ViewBinding(final GoSee09ScanQRCodeActivity target, View source) {
        this.target = target;
        target.barcodeView = Utils.findRequiredViewAsType(source, R.id.id__decoratedBarcodeView, "field 'barcodeView'", DecoratedBarcodeView.class);
        // Taken from barcodeView, so barcodeView must be bound first.
        target.viewfinderView = target.barcodeView.getViewFinder();
        // One shared listener, so onViewClicked tells the buttons apart by the view it receives.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        flashButton = Utils.findRequiredView(source, R.id.id__bt_flash, "method 'onViewClicked'");
        flashButton.setOnClickListener(click);
        addButton = Utils.findRequiredView(source, R.id.id__ib_add_dev, "method 'onViewClicked'");
        addButton.setOnClickListener(click);
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.barcodeView = null;
        target.viewfinderView = null;
        target = null;
        flashButton.setOnClickListener(null);
        addButton.setOnClickListener(null);
    }
}
