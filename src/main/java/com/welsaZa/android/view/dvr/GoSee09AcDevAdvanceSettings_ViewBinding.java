/*
 * Binds a settings activity's title text and video-light row from a root view, and sends row taps
 * to the activity's onViewClicked through a debouncing listener. The constructor must run before
 * the activity reads those fields; unbind nulls them and detaches the listener.
 */
package com.welsaZa.android.view.dvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09AcDevAdvanceSettings_ViewBinding implements Unbinder {
  public GoSee09AcDevAdvanceSettings target;

  public View videoLightSettingView;

  @UiThread
  public GoSee09AcDevAdvanceSettings_ViewBinding(GoSee09AcDevAdvanceSettings target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09AcDevAdvanceSettings_ViewBinding(final GoSee09AcDevAdvanceSettings target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'titleText'", TextView.class);
    // One lookup serves both the field and the click handler, so a missing view throws an error
    // that names both.
    view = Utils.findRequiredView(source, R.id.id__ll_video_light_setting, "field 'videoLightSettingLayout' and method 'onViewClicked'");
    target.videoLightSettingLayout = Utils.castView(view, R.id.id__ll_video_light_setting, "field 'videoLightSettingLayout'", LinearLayout.class);
    videoLightSettingView = view;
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
    GoSee09AcDevAdvanceSettings target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.videoLightSettingLayout = null;

    videoLightSettingView.setOnClickListener(null);
    videoLightSettingView = null;
  }
}
