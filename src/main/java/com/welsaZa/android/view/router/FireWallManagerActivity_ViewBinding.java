/*
 * Connects FireWallManagerActivity to its layout: the constructor finds the two rule lists and the
 * two add buttons in the given view, which is the window's decor view by default, and sends both
 * button clicks to onViewClicked. unbind later drops these references.
 */
package com.welsaZa.android.view.router;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class FireWallManagerActivity_ViewBinding implements Unbinder {
    public FireWallManagerActivity target;
    public View addMacButton;
    public View addIpButton;

    @UiThread
    public FireWallManagerActivity_ViewBinding(FireWallManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FireWallManagerActivity_ViewBinding(FireWallManagerActivity target, View source) {
        this.target = target;
        target.macRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_mac, "field 'macRecyclerView'", RecyclerView.class);
        target.ipRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_ip, "field 'ipRecyclerView'", RecyclerView.class);
        // Both buttons report to the same onViewClicked, which tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.btn_add_mac, "method 'onViewClicked'");
        addMacButton = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not open
        // two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_ip, "method 'onViewClicked'");
        addIpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FireWallManagerActivity target = this.target;
        // unbind works only once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.macRecyclerView = null;
        target.ipRecyclerView = null;
        // The click listeners are cleared before the button references are dropped, so the buttons
        // no longer hold the activity.
        addMacButton.setOnClickListener(null);
        addMacButton = null;
        addIpButton.setOnClickListener(null);
        addIpButton = null;
    }
}
