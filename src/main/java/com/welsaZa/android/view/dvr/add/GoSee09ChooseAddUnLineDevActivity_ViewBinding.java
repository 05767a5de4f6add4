/*
 * Attaches ButterKnife debouncing click listeners to the four setup entries of
 * GoSee09ChooseAddUnLineDevActivity, all forwarding to its onViewClicked. It sets no fields on the
 * activity. Instead it keeps each entry's view in its own field so that unbind can detach the
 * listeners, and unbind throws if the bindings were already cleared.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09ChooseAddUnLineDevActivity_ViewBinding implements Unbinder {
    public GoSee09ChooseAddUnLineDevActivity target;

    @UiThread
    public GoSee09ChooseAddUnLineDevActivity_ViewBinding(GoSee09ChooseAddUnLineDevActivity target) {
        // Uses the activity window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoSee09ChooseAddUnLineDevActivity_ViewBinding(final GoSee09ChooseAddUnLineDevActivity target,
                                                         View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the method if the layout lacks the id, so
        // every id bound here must exist in the layout.
        view = Utils.findRequiredView(source, R.id.id__qr_set_net, "method 'onViewClicked'");
        qrSetNetView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap opens only one
        // setup screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__AP_connect, "method 'onViewClicked'");
        apConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__manual_connect, "method 'onViewClicked'");
        manualConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__ble_set_net, "method 'onViewClicked'");
        bleSetNetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoSee09ChooseAddUnLineDevActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check.
        this.target = null;

        qrSetNetView.setOnClickListener(null);
        qrSetNetView = null;
        apConnectView.setOnClickListener(null);
        apConnectView = null;
        manualConnectView.setOnClickListener(null);
        manualConnectView = null;
        bleSetNetView.setOnClickListener(null);
        bleSetNetView = null;
    }

    /**
     * Held only so that unbind can remove the listeners.
     */
    public View qrSetNetView;
    public View apConnectView;
    public View manualConnectView;
    public View bleSetNetView;
}
