/*
 * Wires NetManagerActivity to its layout. The constructor finds the two limit inputs and the
 * device list by id and routes btn_save clicks to onViewClicked through a debouncing listener;
 * unbind clears those fields and the listener.
 */
package com.welsaZa.android.view.router;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class NetManagerActivity_ViewBinding implements Unbinder {
    public NetManagerActivity target;

    public View saveView;

    @UiThread
    public NetManagerActivity_ViewBinding(NetManagerActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetManagerActivity_ViewBinding(final NetManagerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type.
        target.downLimitInput = Utils.findRequiredViewAsType(source, R.id.tv_down_limit, "field 'downLimitInput'", EditText.class);
        target.upLimitInput = Utils.findRequiredViewAsType(source, R.id.tv_up_limit, "field 'upLimitInput'", EditText.class);
        target.connectedDeviceList = Utils.findRequiredViewAsType(source, R.id.rc_connected_device, "field 'connectedDeviceList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        saveView = view;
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
        NetManagerActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.downLimitInput = null;
        target.upLimitInput = null;
        target.connectedDeviceList = null;

        saveView.setOnClickListener(null);
        saveView = null;

    }
}
