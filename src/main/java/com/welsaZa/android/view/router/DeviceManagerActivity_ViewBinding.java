/*
 * Connects DeviceManagerActivity's four text views and its reboot and restore buttons to views
 * found under a root view, and undoes that in unbind. The constructor writes the view references
 * straight into the activity's public fields and sends clicks from both buttons to the single
 * onViewClicked method. It keeps both button views so unbind can detach their listeners. unbind
 * clears the target first, so a second call throws instead of running twice.
 */
package com.welsaZa.android.view.router;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  public DeviceManagerActivity target;

  public View rebootView;

  public View restoreView;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name is used in that error.
    target.snText = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'snText'", TextView.class);
    target.macText = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'macText'", TextView.class);
    target.modelText = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'modelText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.tv_soft_version, "field 'versionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reboot, "method 'onViewClicked'");
    rebootView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps one tap from opening two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restore, "method 'onViewClicked'");
    restoreView = view;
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
    DeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views means a repeated unbind fails at the check above rather
    // than on the already-nulled button views.
    this.target = null;

    target.snText = null;
    target.macText = null;
    target.modelText = null;
    target.versionText = null;

    rebootView.setOnClickListener(null);
    rebootView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
  }
}
