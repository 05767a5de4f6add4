/*
 * Connects the message fragment to its layout: the constructor fills seven fragment fields from
 * required views. Three filter text views, for time, device and alarm, also act as click targets
 * that forward to onViewClicked. Those three are kept here as well, so unbind can remove their
 * listeners; unbind then clears every bound field and may be called only once.
 */
package com.welsaZa.android.view.realview.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class VideoMessageFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on that.
   */
  public VideoMessageFragment fragment;

  public View viewFilteTime;

  public View viewFilteDevice;

  public View viewFilteAlarm;

  @UiThread
  public VideoMessageFragment_ViewBinding(final VideoMessageFragment fragment, View source) {
    this.fragment = fragment;
    View view;

    fragment.gosee09recyclerView = Utils.findRequiredViewAsType(source, R.id.id__recyclerView, "field 'gosee09recyclerView'", RecyclerView.class);
    fragment.gosee09srl = Utils.findRequiredViewAsType(source, R.id.id__srl, "field 'gosee09srl'", SmartRefreshLayout.class);
    // The description names both the field and the method because this view serves both; it
    // appears in the error if id__tv_filte_time is missing.
    view = Utils.findRequiredView(source, R.id.id__tv_filte_time, "field 'gosee09tv_filte_time' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not a TextView, while the raw
    // view is kept for the listener.
    fragment.gosee09tv_filte_time = Utils.castView(view, R.id.id__tv_filte_time, "field 'gosee09tv_filte_time'", TextView.class);
    viewFilteTime = view;
    // All three filter views share one debounced handler, which receives the tapped view as
    // source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__tv_filte_device, "field 'gosee09tv_filte_device' and method 'onViewClicked'");
    fragment.gosee09tv_filte_device = Utils.castView(view, R.id.id__tv_filte_device, "field 'gosee09tv_filte_device'", TextView.class);
    viewFilteDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    // ll_filte_device gets no listener, so it needs no field here and is only nulled in unbind.
    fragment.ll_filte_device = Utils.findRequiredViewAsType(source, R.id.ll_filte_device, "field 'll_filte_device'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id__tv_filte_alarm, "field 'gosee09tv_filte_alarm' and method 'onViewClicked'");
    fragment.gosee09tv_filte_alarm = Utils.castView(view, R.id.id__tv_filte_alarm, "field 'gosee09tv_filte_alarm'", TextView.class);
    viewFilteAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onViewClicked(source);
      }
    });
    fragment.gosee09select_tab = Utils.findRequiredViewAsType(source, R.id.id__select_tab, "field 'gosee09select_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMessageFragment fragment = this.fragment;
    // Calling unbind twice throws here instead of reaching the null view fields below.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.gosee09recyclerView = null;
    fragment.gosee09srl = null;
    fragment.gosee09tv_filte_time = null;
    fragment.gosee09tv_filte_device = null;
    fragment.ll_filte_device = null;
    fragment.gosee09tv_filte_alarm = null;
    fragment.gosee09select_tab = null;
    // Only the three views that got listeners are detached here; the fragment's own fields were
    // already nulled above.
    viewFilteTime.setOnClickListener(null);
    viewFilteTime = null;
    viewFilteDevice.setOnClickListener(null);
    viewFilteDevice = null;
    viewFilteAlarm.setOnClickListener(null);
    viewFilteAlarm = null;
  }
}
