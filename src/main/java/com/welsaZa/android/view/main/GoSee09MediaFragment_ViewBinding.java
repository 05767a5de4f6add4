/*
 * Binds the fragment's recycler, filter bar and two filter labels by view id and wires debounced
 * taps on both labels to onViewClicked. The label views are also kept here so that unbind can
 * remove their listeners and then null every bound field.
 */
package com.welsaZa.android.view.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class GoSee09MediaFragment_ViewBinding implements Unbinder {
  public GoSee09MediaFragment target;

  public View filteTimeView;
  public View filteDeviceView;

  @UiThread
  public GoSee09MediaFragment_ViewBinding(
          final GoSee09MediaFragment target,
          View source
  ) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.gosee09mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id__recycler, "field 'gosee09mRecyclerView'", RecyclerView.class);
    target.gosee09ll_filte_area = Utils.findRequiredViewAsType(source, R.id.id__ll_filte_area, "field 'gosee09ll_filte_area'", LinearLayout.class);
    View tvFilteTimeTmp = Utils.findRequiredView(source, R.id.id__tv_filte_time, "field 'gosee09tv_filte_time' and method 'onViewClicked'");
    target.gosee09tv_filte_time = Utils.castView(tvFilteTimeTmp, R.id.id__tv_filte_time, "field 'gosee09tv_filte_time'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    filteTimeView = tvFilteTimeTmp;
    // Debouncing drops repeated taps that follow too quickly, so a popup is not opened twice.
    tvFilteTimeTmp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View tvFilteDeviceTmp = Utils.findRequiredView(source, R.id.id__tv_filte_device, "field 'gosee09tv_filte_device' and method 'onViewClicked'");
    target.gosee09tv_filte_device = Utils.castView(tvFilteDeviceTmp, R.id.id__tv_filte_device, "field 'gosee09tv_filte_device'", TextView.class);
    filteDeviceView = tvFilteDeviceTmp;
    tvFilteDeviceTmp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }

    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09MediaFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (null == target) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.gosee09mRecyclerView = null;
      target.gosee09ll_filte_area = null;
      target.gosee09tv_filte_time = null;
      target.gosee09tv_filte_device = null;
      // Listeners are removed so that the views no longer hold the fragment after unbinding.
      filteTimeView.setOnClickListener(null);
      filteTimeView = null;
      filteDeviceView.setOnClickListener(null);
      filteDeviceView = null;
    }
  }
}
