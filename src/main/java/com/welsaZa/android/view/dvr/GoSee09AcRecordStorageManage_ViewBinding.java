/*
 * Connects the recording-storage screen's layout to its activity. The two-argument constructor
 * looks up each required view by id in a source view, casts it and stores it in the activity's
 * field, and it fails at once if a view is missing or has the wrong type. The record switch, both
 * record-mode check boxes and the format button also get debouncing click listeners that all
 * forward to the activity's onViewClicked. Those four views are kept here so unbind can detach the
 * listeners later. unbind may run only once and nulls every field it set.
 */
package com.welsaZa.android.view.dvr;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09AcRecordStorageManage_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses the null value to detect a
   * second call.
   */
  public GoSee09AcRecordStorageManage target;

  /**
   * Held separately because unbind nulls the activity's fields before it removes the listeners, so
   * it needs this reference to reach the view.
   */
  public View recordSwitchView;

  public View allDayCheckBoxView;

  public View eventCheckBoxView;

  public View formatButtonView;

  /**
   * Searches the activity's whole window, so the content layout must already be set; otherwise the
   * first required lookup throws.
   */
  @UiThread
  public GoSee09AcRecordStorageManage_ViewBinding(GoSee09AcRecordStorageManage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09AcRecordStorageManage_ViewBinding(final GoSee09AcRecordStorageManage target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'titleView'", TextView.class);
    target.recordModeLayout = Utils.findRequiredViewAsType(source, R.id.id__ll_record_mod, "field 'recordModeLayout'", LinearLayout.class);
    target.remainStorageLayout = Utils.findRequiredViewAsType(source, R.id.rl_record_storage_remain, "field 'remainStorageLayout'", RelativeLayout.class);
    // Looked up once as a plain View and then cast, so the same instance feeds both the field and
    // the click listener; the description string is used in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.switch_record, "field 'recordSwitch' and method 'onViewClicked'");
    target.recordSwitch = Utils.castView(view, R.id.switch_record, "field 'recordSwitch'", SwitchCompat.class);
    recordSwitchView = view;
    // Rapid repeated clicks are dropped. All four listeners call the same onViewClicked, which
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_record_all_day, "field 'allDayCheckBox' and method 'onViewClicked'");
    target.allDayCheckBox = Utils.castView(view, R.id.ck_record_all_day, "field 'allDayCheckBox'", AppCompatCheckBox.class);
    allDayCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_record_event, "field 'eventCheckBox' and method 'onViewClicked'");
    target.eventCheckBox = Utils.castView(view, R.id.ck_record_event, "field 'eventCheckBox'", AppCompatCheckBox.class);
    eventCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.totalVolumeView = Utils.findRequiredViewAsType(source, R.id.tv_storage_volume_total, "field 'totalVolumeView'", TextView.class);
    target.remainVolumeView = Utils.findRequiredViewAsType(source, R.id.tv_storage_volume_remain, "field 'remainVolumeView'", TextView.class);
    target.formatTipView = Utils.findRequiredViewAsType(source, R.id.tv_format_tip, "field 'formatTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_format, "field 'formatButton' and method 'onViewClicked'");
    target.formatButton = Utils.castView(view, R.id.btn_format, "field 'formatButton'", Button.class);
    formatButtonView = view;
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
    GoSee09AcRecordStorageManage target = this.target;
    // A second unbind fails here rather than later with a null dereference on the stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recordModeLayout = null;
    target.remainStorageLayout = null;
    target.recordSwitch = null;
    target.allDayCheckBox = null;
    target.eventCheckBox = null;
    target.totalVolumeView = null;
    target.remainVolumeView = null;
    target.formatTipView = null;
    target.formatButton = null;

    recordSwitchView.setOnClickListener(null);
    recordSwitchView = null;
    allDayCheckBoxView.setOnClickListener(null);
    allDayCheckBoxView = null;
    eventCheckBoxView.setOnClickListener(null);
    eventCheckBoxView = null;
    formatButtonView.setOnClickListener(null);
    formatButtonView = null;
  }
}
