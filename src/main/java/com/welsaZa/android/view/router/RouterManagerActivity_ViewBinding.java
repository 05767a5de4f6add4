/*
 * Wires RouterManagerActivity to its layout. The constructor finds the three info texts, the save
 * button and the three edit fields by id. It sends clicks on the save button, the frequency field
 * and the four manager rows to onViewClicked, which tells them apart by view id. Each clickable
 * view is kept in a field so unbind can detach its listener. unbind nulls the activity's fields
 * and then every listener, and may run only once.
 */
package com.welsaZa.android.view.router;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class RouterManagerActivity_ViewBinding implements Unbinder {
    public RouterManagerActivity target;

    /**
     * Views holding listeners, kept only so unbind can remove them; the four row views have no
     * field on the activity.
     */
    public View saveView;
    public View frequencyView;
    public View wifiManagerView;
    public View deviceManagerView;
    public View netManagerView;
    public View firewallView;

    @UiThread
    public RouterManagerActivity_ViewBinding(RouterManagerActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RouterManagerActivity_ViewBinding(final RouterManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is missing from the layout or names a view of
        // another type.
        target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameText'", TextView.class);
        target.snText = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'snText'", TextView.class);
        target.signalText = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'signalText'", TextView.class);
        // One lookup serves both the saveButton field and its click listener; castView checks that
        // the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveButton' and method 'onViewClicked'");
        target.saveButton = Utils.castView(view, R.id.btn_save, "field 'saveButton'", Button.class);
        saveView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, which keeps a
        // double tap from sending two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The frequency field is both an EditText field on the activity and a click source routed
        // to onViewClicked.
        view = Utils.findRequiredView(source, R.id.et_frequency, "field 'frequencyEdit' and method 'onViewClicked'");
        target.frequencyEdit = Utils.castView(view, R.id.et_frequency, "field 'frequencyEdit'", EditText.class);
        frequencyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.wifiNameEdit = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'wifiNameEdit'", EditText.class);
        target.wifiPasswordEdit = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'wifiPasswordEdit'", EditText.class);
        // The manager rows are looked up only for their click; their ids select the sub-screen in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_wifi_manager, "method 'onViewClicked'");
        wifiManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_device_manager, "method 'onViewClicked'");
        deviceManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_net_manager, "method 'onViewClicked'");
        netManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_firewall, "method 'onViewClicked'");
        firewallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RouterManagerActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
        target.snText = null;
        target.signalText = null;
        target.saveButton = null;
        target.frequencyEdit = null;
        target.wifiNameEdit = null;
        target.wifiPasswordEdit = null;

        // Each listener is detached before its field is cleared, so the views no longer hold
        // listeners that call back into the activity.
        saveView.setOnClickListener(null);
        saveView = null;
        frequencyView.setOnClickListener(null);
        frequencyView = null;
        wifiManagerView.setOnClickListener(null);
        wifiManagerView = null;
        deviceManagerView.setOnClickListener(null);
        deviceManagerView = null;
        netManagerView.setOnClickListener(null);
        netManagerView = null;
        firewallView.setOnClickListener(null);
        firewallView = null;

    }
}
