/*
 * Binds a GoSee09CloudEventFragment to the views under a given root view. The constructor looks up
 * each required view by id, casts it to the field's type, and stores it on the fragment. It also
 * routes clicks on the time, device and alarm filter text views to the fragment's onViewClicked.
 * Those three views are kept in this binding so that unbind can later detach their listeners.
 * unbind works once; a second call throws.
 */
package com.welsaZa.android.view.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsaZa.android.custom.VideoLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09CloudEventFragment_ViewBinding implements Unbinder {
  public GoSee09CloudEventFragment target;

  /**
   * Holds the time filter view so unbind can remove its click listener. viewSource1 and
   * viewSource2 do the same for the device and alarm views.
   */
  public View viewSource;

  public View viewSource1;

  public View viewSource2;

  @UiThread
  public GoSee09CloudEventFragment_ViewBinding(final GoSee09CloudEventFragment target,
      View source) {
    this.target = target;

    View view;
    target.player = Utils.findRequiredViewAsType(source, R.id.id__player, "field 'player'", VideoLayout.class);
    target.gosee09recyclerView = Utils.findRequiredViewAsType(source, R.id.id__recyclerView, "field 'gosee09recyclerView'", RecyclerView.class);
    target.gosee09srl = Utils.findRequiredViewAsType(source, R.id.id__srl, "field 'gosee09srl'", SmartRefreshLayout.class);
    // findRequiredView fails with an exception if the id is absent. The description names both the
    // field and the method, so that message says what was being bound.
    view = Utils.findRequiredView(source, R.id.id__tv_filte_time, "field 'gosee09tv_filte_time' and method 'onViewClicked'");
    target.gosee09tv_filte_time = Utils.castView(view, R.id.id__tv_filte_time, "field 'gosee09tv_filte_time'", TextView.class);
    viewSource = view;
    // All three filters share one handler, so the fragment must tell them apart by the clicked
    // view's id. ButterKnife's debouncing drops a click that arrives before the previous click has
    // been released, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__tv_filte_device, "field 'gosee09tv_filte_device' and method 'onViewClicked'");
    target.gosee09tv_filte_device = Utils.castView(view, R.id.id__tv_filte_device, "field 'gosee09tv_filte_device'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__tv_filte_alarm, "field 'gosee09tv_filte_alarm' and method 'onViewClicked'");
    target.gosee09tv_filte_alarm = Utils.castView(view, R.id.id__tv_filte_alarm, "field 'gosee09tv_filte_alarm'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gosee09select_tab = Utils.findRequiredViewAsType(source, R.id.id__select_tab, "field 'gosee09select_tab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09CloudEventFragment target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call hit the check above, even if nulling the
    // fields below fails.
    this.target = null;

    target.player = null;
    target.gosee09recyclerView = null;
    target.gosee09srl = null;
    target.gosee09tv_filte_time = null;
    target.gosee09tv_filte_device = null;
    target.gosee09tv_filte_alarm = null;
    target.gosee09select_tab = null;

    // Each anonymous listener captures the fragment. Detaching the listeners stops the views from
    // keeping the fragment reachable after unbind.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
