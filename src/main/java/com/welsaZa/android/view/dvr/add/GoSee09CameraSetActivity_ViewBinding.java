/*
 * Finds the camera settings screen's title and two row layouts, stores them in the activity's
 * fields and routes taps on five rows to its onViewClicked. Every lookup is required, so a missing
 * id fails during construction. unbind clears the fields and detaches each listener, and a second
 * call throws.
 */
package com.welsaZa.android.view.dvr.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09CameraSetActivity_ViewBinding implements Unbinder {
  public GoSee09CameraSetActivity target;

  public View pictureControlView;

  public View advanceSettingView;

  public View modifyNameView;

  public View commonAlarmView;

  public View videoPlanView;

  @UiThread
  public GoSee09CameraSetActivity_ViewBinding(GoSee09CameraSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09CameraSetActivity_ViewBinding(final GoSee09CameraSetActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'gosee09title'", TextView.class);
    // One lookup serves both as the picture-control field and as a click target.
    view = Utils.findRequiredView(source, R.id.id__ll_video_image_control, "field 'gosee09ll_video_image_control' and method 'onViewClicked'");
    target.pictureControlLayout = Utils.castView(view, R.id.id__ll_video_image_control, "field 'gosee09ll_video_image_control'", LinearLayout.class);
    pictureControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_video_advance_setting, "field 'id__ll_video_advance_setting' and method 'onViewClicked'");
    // The advanced-setting row is cast to LinearLayout and stored in lampLayout, so the activity's
    // lamp visibility rule shows or hides this row.
    target.lampLayout = Utils.castView(view, R.id.id__ll_video_advance_setting, "field 'id__ll_video_advance_setting'", LinearLayout.class);
    advanceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rename, alarm and plan rows are click-only: they have no activity field, and the
    // reference kept here exists only for unbind.
    view = Utils.findRequiredView(source, R.id.id__ll_modify_name, "method 'onViewClicked'");
    modifyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_common_alarm, "method 'onViewClicked'");
    commonAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_video_plan, "method 'onViewClicked'");
    videoPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GoSee09CameraSetActivity target = this.target;
    // target is nulled on the first call, so this check makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.pictureControlLayout = null;
    target.lampLayout = null;

    // Listeners are removed because each one captures the activity and would keep it reachable
    // through its view.
    pictureControlView.setOnClickListener(null);
    pictureControlView = null;
    advanceSettingView.setOnClickListener(null);
    advanceSettingView = null;
    modifyNameView.setOnClickListener(null);
    modifyNameView = null;
    commonAlarmView.setOnClickListener(null);
    commonAlarmView = null;
    videoPlanView.setOnClickListener(null);
    videoPlanView = null;
  }
}
