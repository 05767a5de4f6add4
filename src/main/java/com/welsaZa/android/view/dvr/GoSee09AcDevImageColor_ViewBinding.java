/*
 * Binds the image colour activity's four value labels, four sliders and save and restore buttons
 * from a root view. Both buttons call onViewClicked through debouncing listeners, and
 * onViewClicked tells them apart by view id. unbind clears the activity's fields, detaches both
 * listeners and throws if it runs a second time.
 */
package com.welsaZa.android.view.dvr;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09AcDevImageColor_ViewBinding implements Unbinder {
  public GoSee09AcDevImageColor target;

  public View saveView;

  public View restoreView;

  @UiThread
  public GoSee09AcDevImageColor_ViewBinding(GoSee09AcDevImageColor target) {
    // The window's decor view is the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09AcDevImageColor_ViewBinding(final GoSee09AcDevImageColor target, View source) {
    this.target = target;

    View view;
    target.brightnessText = Utils.findRequiredViewAsType(source, R.id.tv__brightness, "field 'brightnessText'", TextView.class);
    target.saturationText = Utils.findRequiredViewAsType(source, R.id.tv__saturation, "field 'saturationText'", TextView.class);
    target.contrastText = Utils.findRequiredViewAsType(source, R.id.tv__contrast, "field 'contrastText'", TextView.class);
    target.resolutionText = Utils.findRequiredViewAsType(source, R.id.tv__resolution, "field 'resolutionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id__save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__restore, "method 'onViewClicked'");
    restoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Builds the slider list in the order brightness, saturation, contrast, resolution, which the
    // activity's index reads depend on. Each lookup is required, so a missing slider throws
    // instead of shortening the list.
    target.seekBars = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.seek_brightness, "field 'seekBars'", AppCompatSeekBar.class),
        Utils.findRequiredViewAsType(source, R.id.seek_saturation, "field 'seekBars'", AppCompatSeekBar.class),
        Utils.findRequiredViewAsType(source, R.id.seek_contrast, "field 'seekBars'", AppCompatSeekBar.class),
        Utils.findRequiredViewAsType(source, R.id.seek_resolution, "field 'seekBars'", AppCompatSeekBar.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09AcDevImageColor target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brightnessText = null;
    target.saturationText = null;
    target.contrastText = null;
    target.resolutionText = null;
    target.seekBars = null;

    // The listeners are removed through the button references kept here, because the activity
    // holds no fields for the buttons.
    saveView.setOnClickListener(null);
    saveView = null;
    restoreView.setOnClickListener(null);
    restoreView = null;
  }
}
