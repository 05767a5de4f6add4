/*
 * Looks up the settings screen's views by id in a given view tree, assigns the title, channel
 * texts and row layouts to the activity's fields, and wires click listeners onto fourteen rows.
 * Each click goes to one of three activity handlers: onViewClicked, onViewClicked1 or
 * onViewClicked2. Every clickable row is also kept in a field of this binder so that unbind can
 * detach its listener. Construct it once the layout is in place, and call unbind at most once.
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

public class GoSee09DvrSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that null to refuse a second call.
   */
  public GoSee09DvrSetActivity target;

  /**
   * The row views below are kept here so unbind can remove their listeners, even for rows that the
   * activity has no field for.
   */
  public View pwdManagerView;

  public View recordStorageView;

  public View videoImageControlView;

  public View videoAdjustmentView;

  public View videoAdvanceSettingView;

  public View videoLightSettingView;

  public View paramView;

  public View modifyNameView;

  public View commonAlarmView;

  public View videoPlanView;

  public View channelView;

  public View timeSetView;

  public View devInfoView;

  public View devShareView;

  @UiThread
  public GoSee09DvrSetActivity_ViewBinding(GoSee09DvrSetActivity target) {
    // Searches the whole window's decor view, so the content view must already be set. Butter
    // Knife's findRequiredView throws IllegalStateException when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09DvrSetActivity_ViewBinding(final GoSee09DvrSetActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used in the exception message when the id is not found.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'titleText'", TextView.class);
    // The row is fetched once and then cast, so the activity field, the stored view and the
    // listener all refer to the same LinearLayout.
    view = Utils.findRequiredView(source, R.id.id__ll_pwd_manager, "field 'pwdManagerLayout' and method 'onViewClicked'");
    target.pwdManagerLayout = Utils.castView(view, R.id.id__ll_pwd_manager, "field 'pwdManagerLayout'", LinearLayout.class);
    pwdManagerView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_record_storage, "field 'recordStorageLayout' and method 'onViewClicked'");
    target.recordStorageLayout = Utils.castView(view, R.id.id__ll_record_storage, "field 'recordStorageLayout'", LinearLayout.class);
    recordStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here, video image control, adjustment, advanced setting, name, alarm, plan and channel
    // rows all go to onViewClicked1, which tells them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.id__ll_video_image_control, "field 'videoImageControlLayout' and method 'onViewClicked1'");
    target.videoImageControlLayout = Utils.castView(view, R.id.id__ll_video_image_control, "field 'videoImageControlLayout'", LinearLayout.class);
    videoImageControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_video_adjustment, "field 'videoAdjustmentLayout' and method 'onViewClicked1'");
    target.videoAdjustmentLayout = Utils.castView(view, R.id.id__ll_video_adjustment, "field 'videoAdjustmentLayout'", LinearLayout.class);
    videoAdjustmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // Display-only container: it gets no listener and so needs no stored view.
    target.channelContentLayout = Utils.findRequiredViewAsType(source, R.id.id__ll_channel_content, "field 'channelContentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id__ll_video_advance_setting, "field 'videoAdvanceSettingLayout' and method 'onViewClicked1'");
    target.videoAdvanceSettingLayout = Utils.castView(view, R.id.id__ll_video_advance_setting, "field 'videoAdvanceSettingLayout'", LinearLayout.class);
    videoAdvanceSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    target.channelText = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'channelText'", TextView.class);
    target.channelNameText = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'channelNameText'", TextView.class);
    // Light setting and param rows have no activity field and only route clicks to onViewClicked2.
    view = Utils.findRequiredView(source, R.id.id__ll_video_light_setting, "method 'onViewClicked2'");
    videoLightSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_param, "method 'onViewClicked2'");
    paramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_modify_name, "method 'onViewClicked1'");
    modifyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_common_alarm, "method 'onViewClicked1'");
    commonAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_video_plan, "method 'onViewClicked1'");
    videoPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_channel, "method 'onViewClicked1'");
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // Time, device info and device share rows join the password and storage rows on onViewClicked.
    view = Utils.findRequiredView(source, R.id.id__ll_time_set, "method 'onViewClicked'");
    timeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_dev_info, "method 'onViewClicked'");
    devInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_dev_share, "method 'onViewClicked'");
    devShareView = view;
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
    GoSee09DvrSetActivity target = this.target;
    // Checked before anything is cleared, so a second call fails immediately instead of
    // dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views from this layout.
    target.titleText = null;
    target.pwdManagerLayout = null;
    target.recordStorageLayout = null;
    target.videoImageControlLayout = null;
    target.videoAdjustmentLayout = null;
    target.channelContentLayout = null;
    target.videoAdvanceSettingLayout = null;
    target.channelText = null;
    target.channelNameText = null;

    // Each listener is an inner class holding the activity, so it must be removed from the view,
    // or the view keeps the activity reachable.
    pwdManagerView.setOnClickListener(null);
    pwdManagerView = null;
    recordStorageView.setOnClickListener(null);
    recordStorageView = null;
    videoImageControlView.setOnClickListener(null);
    videoImageControlView = null;
    videoAdjustmentView.setOnClickListener(null);
    videoAdjustmentView = null;
    videoAdvanceSettingView.setOnClickListener(null);
    videoAdvanceSettingView = null;
    videoLightSettingView.setOnClickListener(null);
    videoLightSettingView = null;
    paramView.setOnClickListener(null);
    paramView = null;
    modifyNameView.setOnClickListener(null);
    modifyNameView = null;
    commonAlarmView.setOnClickListener(null);
    commonAlarmView = null;
    videoPlanView.setOnClickListener(null);
    videoPlanView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    timeSetView.setOnClickListener(null);
    timeSetView = null;
    devInfoView.setOnClickListener(null);
    devInfoView = null;
    devShareView.setOnClickListener(null);
    devShareView = null;
  }
}
