/*
 * Binds GoSee09APSet2Activity to its layout: the constructor finds the current Wi-Fi text view and
 * the set-Wi-Fi button in the source view. It assigns the text view to the activity and makes
 * button clicks call onViewClicked through a debouncing listener. unbind clears the activity field
 * and the click listener, and a second unbind throws IllegalStateException.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09APSet2Activity_ViewBinding implements Unbinder {
  public GoSee09APSet2Activity target;

  public View setWifiView;

  @UiThread
  public GoSee09APSet2Activity_ViewBinding(GoSee09APSet2Activity target) {
    // Without an explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09APSet2Activity_ViewBinding(final GoSee09APSet2Activity target, View source) {
    this.target = target;

    View view;
    target.currentWifiText = Utils.findRequiredViewAsType(source, R.id.id__tv_current_wifi, "field 'tv_current_wifigosee09'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id__bt_set_wifi, "method 'onViewClicked'");
    setWifiView = view;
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
    GoSee09APSet2Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call fail with the exception above.
    this.target = null;

    target.currentWifiText = null;

    setWifiView.setOnClickListener(null);
    setWifiView = null;
  }
}
