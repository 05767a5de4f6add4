/*
 * Binds WifiManagerActivity's two switches from its layout in ButterKnife style. The constructor
 * looks up sw_wifi and sw_wifi_hide, stores them in powerSwitch and hideSwitch, and routes clicks
 * on both to the single onViewClicked method; unbind undoes all of it.
 */
package com.welsaZa.android.view.router;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class WifiManagerActivity_ViewBinding implements Unbinder {
  public WifiManagerActivity target;

  public View powerView;

  public View hideView;

  @UiThread public WifiManagerActivity_ViewBinding(WifiManagerActivity target) {
    // With no root given, views are searched from the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public WifiManagerActivity_ViewBinding(final WifiManagerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sw_wifi, "field 'powerSwitch' and method 'onViewClicked'");
    target.powerSwitch = Utils.castView(view, R.id.sw_wifi, "field 'powerSwitch'", SwitchCompat.class);
    powerView = view;
    // DebouncingOnClickListener drops a click that arrives right behind another, so one tap sends
    // one setProperty request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_wifi_hide, "field 'hideSwitch' and method 'onViewClicked'");
    target.hideSwitch = Utils.castView(view, R.id.sw_wifi_hide, "field 'hideSwitch'", SwitchCompat.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    WifiManagerActivity target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.powerSwitch = null;
    target.hideSwitch = null;

    // The listeners are removed so the switches no longer call back into the activity after
    // unbinding.
    powerView.setOnClickListener(null);
    powerView = null;
    hideView.setOnClickListener(null);
    hideView = null;
  }
}
