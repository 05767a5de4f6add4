/*
 * Connects a GoSee09PlayActivity to the views of its inflated layout: each required view is looked
 * up by resource id, cast where the activity holds it as a specific type, stored into the
 * activity's field, and wired to one of four activity handlers. Menu buttons go to onViewClicked
 * and landscape controls to onLandViewClick. Close icons go to onPtzViewClicked, and
 * press-and-hold controls reach onPtzTouch through raw touch events. Views used only for their
 * listener are kept in this object's own fields so that unbind can detach every listener and clear
 * every activity field. The constructor runs on the main thread once the layout exists, and unbind
 * may run only once afterward.
 */
package com.welsaZa.android.view.realview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.PublicLibs.Realview.GoSee09PlayLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

/**
 * Implements Unbinder so the owner can release every view reference and listener with a single
 * unbind call. The instance holds one field per view that received a listener.
 */
public class GoSee09PlayActivity_ViewBinding implements Unbinder {
  /**
   * The target of the bindings, nulled by unbind, which uses its null state to detect a second
   * call. Inside the second constructor, a parameter of the same name shadows this field.
   */
  public GoSee09PlayActivity activity;

  /**
   * Each of these View fields keeps the exact view a listener was attached to, whether or not the
   * activity also holds it, because unbind needs that instance to remove the listener.
   */
  public View streamButton;

  public View audioButton;

  public View windowsButton;

  public View alarmButton;

  public View recordButton;

  public View snapButton;

  public View settingButton;

  public View exitFullScreenButton;

  public View recordLandButton;

  public View audioLandButton;

  public View talkLandButton;

  public View mainStreamRadioButton;

  public View subStreamRadioButton;

  public View presetEditButton;

  public View fullScreenButton;

  public View light1Button;

  public View light2Button;

  public View light3Button;

  public View presetDeleteButton;

  public View presetCancelButton;

  public View landSnapButton;

  public View landPtzButton;

  public View landStreamButton;

  public View ptzCloseButton;

  public View ptzCloseButton1;

  public View ptzCloseButton2;

  /**
   * From here to the end of the field list, the views carry touch listeners rather than click
   * listeners, so unbind clears them with setOnTouchListener(null).
   */
  public View ptzUpLandView;

  public View ptzLeftLandView;

  public View ptzRightLandView;

  public View ptzDownLandView;

  public View ptzUpView;

  public View ptzRightView;

  public View ptzDownView;

  public View ptzLeftView;

  public View ptzZoomInView;

  public View ptzZoomOutView;

  public View ptzFocusInView;

  public View ptzFocusOutView;

  public View ptzApertureInView;

  public View ptzApertureOutView;

  public View landTalkPressView;

  /**
   * Binds against the whole window, using the decor view as the search root. setContentView must
   * already have run, or the first required lookup fails.
   */
  @UiThread
  public GoSee09PlayActivity_ViewBinding(GoSee09PlayActivity activity) {
    // Delegates to the two-argument constructor, so both entry points share the same lookups,
    // listeners and failure behaviour.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup is required, so a missing id or a wrong view type
   * throws IllegalStateException, and the description string passed with it becomes part of the
   * message. The lint suppression covers the touch listeners below, which never call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public GoSee09PlayActivity_ViewBinding(GoSee09PlayActivity activity, View source) {
    // Stored so unbind can find the target later. The listeners below do not read this field; they
    // capture the constructor parameter, so they stay live until unbind removes them from their
    // views.
    this.activity = activity;

    // Reused for every view that gets a listener. It holds the uncast view long enough to store it
    // both in the activity and in this object's field.
    View view;
    // These plain field bindings find and cast in one step. Nothing listens to such views, so
    // unbind only nulls them on the activity.
    activity.title = Utils.findRequiredViewAsType(source, R.id.id__title, "field 'title'", TextView.class);
    activity.playLayout = Utils.findRequiredViewAsType(source, R.id.id__playLayout, "field 'playLayout'", GoSee09PlayLayout.class);
    // If this or any later lookup throws, the listeners already attached above stay attached and
    // the earlier activity fields stay set, because no binding object is returned to unbind them.
    view = Utils.findRequiredView(source, R.id.id__btn_stream, "field 'id__btn_stream' and method 'onViewClicked'");
    // castView throws with the given description if the found view is not a TextView, so a layout
    // change to another widget type fails here at bind time rather than at first use.
    activity.id__btn_stream = Utils.castView(view, R.id.id__btn_stream, "field 'id__btn_stream'", TextView.class);
    streamButton = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it with a posted runnable. So a second click on any bound view is dropped until
    // that runnable runs, not just a repeat tap on this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The activity field name differs from the id here. The lookup uses only the id, and the
    // description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.id__btn_audio, "field 'btnAudio' and method 'onViewClicked'");
    activity.btnAudio = Utils.castView(view, R.id.id__btn_audio, "field 'btnAudio'", TextView.class);
    audioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_windows, "field 'id__btn_windows' and method 'onViewClicked'");
    activity.id__btn_windows = Utils.castView(view, R.id.id__btn_windows, "field 'id__btn_windows'", TextView.class);
    windowsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_alarm, "field 'id__btn_alarm' and method 'onViewClicked'");
    activity.id__btn_alarm = Utils.castView(view, R.id.id__btn_alarm, "field 'id__btn_alarm'", TextView.class);
    alarmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The record and snap ids carry a doubled prefix. The id in findRequiredView and in castView
    // must match, or castView reports a mismatch against the wrong view.
    view = Utils.findRequiredView(source, R.id.id__id__btn_record, "field 'btnRecord' and method 'onViewClicked'");
    activity.btnRecord = Utils.castView(view, R.id.id__id__btn_record, "field 'btnRecord'", TextView.class);
    recordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__id__btn_snap, "field 'btnSnap' and method 'onViewClicked'");
    activity.btnSnap = Utils.castView(view, R.id.id__id__btn_snap, "field 'btnSnap'", TextView.class);
    snapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_setting, "field 'btnSetting' and method 'onViewClicked'");
    activity.btnSetting = Utils.castView(view, R.id.id__btn_setting, "field 'btnSetting'", TextView.class);
    settingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // A block of containers and light controls is bound as fields only. layoutPtz and the
    // following containers are kept as plain View, so the activity must cast them before calling
    // anything type-specific.
    activity.layoutMenu2 = Utils.findRequiredViewAsType(source, R.id.id__layout_menu2, "field 'layoutMenu2'", RecyclerView.class);
    activity.layoutPtz = Utils.findRequiredView(source, R.id.id__layout_ptz, "field 'layoutPtz'");
    activity.layoutPreset = Utils.findRequiredView(source, R.id.id__layout_preset, "field 'layoutPreset'");
    activity.layout_light_lamp = Utils.findRequiredView(source, R.id.id__layout_light_lamp, "field 'layout_light_lamp'");
    // The radio group gets no listener. Its three buttons get click listeners further down, so a
    // light selection arrives at onViewClicked rather than through a checked-change callback.
    activity.rg_light = Utils.findRequiredViewAsType(source, R.id.id__rg_light, "field 'rg_light'", RadioGroup.class);
    activity.seekBarLight = Utils.findRequiredViewAsType(source, R.id.id__seekbar_light, "field 'seekBarLight'", SeekBar.class);
    activity.tv_light_time = Utils.findRequiredViewAsType(source, R.id.id__tv_light_time, "field 'tv_light_time'", TextView.class);
    activity.title_layout = Utils.findRequiredView(source, R.id.id__title_layout, "field 'title_layout'");
    activity.ll_menu = Utils.findRequiredView(source, R.id.id__ll_menu, "field 'll_menu'");
    // No cast is needed because the activity field is a plain View. The view is still stored twice
    // so that unbind can reach it after the activity field is nulled.
    view = Utils.findRequiredView(source, R.id.id__ib_exit_full_screen, "field 'ib_exit_full_screen' and method 'onViewClicked'");
    activity.ib_exit_full_screen = view;
    exitFullScreenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Landscape controls route to onLandViewClick instead of onViewClicked. A view moved from one
    // handler to the other only works if the receiving method recognises its id.
    view = Utils.findRequiredView(source, R.id.btnid_record, "field 'btnRecordLand' and method 'onLandViewClick'");
    activity.btnRecordLand = Utils.castView(view, R.id.btnid_record, "field 'btnRecordLand'", ImageButton.class);
    recordLandButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onLandViewClick(clickedView);
      }
    });
    // The sound and talk image buttons are cast to ImageButton. A layout that swaps them for
    // another widget type throws here.
    view = Utils.findRequiredView(source, R.id.playviewid_cloud_sound, "field 'btnAudioLand' and method 'onLandViewClick'");
    activity.btnAudioLand = Utils.castView(view, R.id.playviewid_cloud_sound, "field 'btnAudioLand'", ImageButton.class);
    audioLandButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onLandViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.playviewid_cloud_talk, "field 'btnTalkLand' and method 'onLandViewClick'");
    activity.btnTalkLand = Utils.castView(view, R.id.playviewid_cloud_talk, "field 'btnTalkLand'", ImageButton.class);
    talkLandButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onLandViewClick(clickedView);
      }
    });
    // The stream quality radio buttons use a click listener. onLandViewClick therefore fires on
    // every tap, including a tap on the already checked button, and not on check changes made in
    // code.
    view = Utils.findRequiredView(source, R.id.id_quality_high, "field 'gosee09rbMainStream' and method 'onLandViewClick'");
    activity.gosee09rbMainStream = Utils.castView(view, R.id.id_quality_high, "field 'gosee09rbMainStream'", RadioButton.class);
    mainStreamRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onLandViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_quality_clear, "field 'gosee09rbSubStream' and method 'onLandViewClick'");
    activity.gosee09rbSubStream = Utils.castView(view, R.id.id_quality_clear, "field 'gosee09rbSubStream'", RadioButton.class);
    subStreamRadioButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onLandViewClick(clickedView);
      }
    });
    activity.ll_land_control_layout1 = Utils.findRequiredView(source, R.id.ll_land_control_layout1, "field 'll_land_control_layout1'");
    activity.ll_land_control_layout2 = Utils.findRequiredView(source, R.id.ll_land_control_layout2, "field 'll_land_control_layout2'");
    activity.recycler_prepoint = Utils.findRequiredViewAsType(source, R.id.recycler_prepoint, "field 'recycler_prepoint'", RecyclerView.class);
    // The preset edit text shares onViewClicked with the portrait menu, as do the preset delete
    // and cancel views bound later.
    view = Utils.findRequiredView(source, R.id.tv_preset_edit, "field 'tv_preset_edit' and method 'onViewClicked'");
    activity.tv_preset_edit = Utils.castView(view, R.id.tv_preset_edit, "field 'tv_preset_edit'", TextView.class);
    presetEditButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // rlPtzMain and ll_talk_press_land are typed RelativeLayout and LinearLayout. A layout edit
    // that changes either container type makes the lookup throw at bind time.
    activity.rlPtzMain = Utils.findRequiredViewAsType(source, R.id.id__ptz_main, "field 'rlPtzMain'", RelativeLayout.class);
    activity.ll_talk_press_land = Utils.findRequiredViewAsType(source, R.id.ll_talk_press_land, "field 'll_talk_press_land'", LinearLayout.class);
    // From here on, views are bound only for their listener. The activity has no field for them,
    // so this object's field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.id__iv_full_screen, "method 'onViewClicked'");
    fullScreenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The three light buttons inside rg_light each report their click separately. The handler gets
    // the tapped button and can tell the three apart only by its id.
    view = Utils.findRequiredView(source, R.id.id__rb_light1, "method 'onViewClicked'");
    light1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_light2, "method 'onViewClicked'");
    light2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_light3, "method 'onViewClicked'");
    light3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // Delete and cancel for presets feed the same onViewClicked as the edit view, so that handler
    // carries the whole preset editing flow.
    view = Utils.findRequiredView(source, R.id.tv_preset_delete, "method 'onViewClicked'");
    presetDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preset_cancel, "method 'onViewClicked'");
    presetCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
    // The snap, PTZ and stream controls in landscape mode join the other onLandViewClick views.
    // They are still subject to the same shared click debounce.
    view = Utils.findRequiredView(source, R.id.btnid_snap, "method 'onLandViewClick'");
    landSnapButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onLandViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.playviewid_cloud_ptz, "method 'onLandViewClick'");
    landPtzButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onLandViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.playviewid_cloud_stream, "method 'onLandViewClick'");
    landStreamButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onLandViewClick(clickedView);
      }
    });
    // All three close icons share onPtzViewClicked. It receives the tapped view and can only
    // distinguish them by id.
    view = Utils.findRequiredView(source, R.id.id__iv_close, "method 'onPtzViewClicked'");
    ptzCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onPtzViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__iv_close1, "method 'onPtzViewClicked'");
    ptzCloseButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onPtzViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__iv_close2, "method 'onPtzViewClicked'");
    ptzCloseButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onPtzViewClicked(clickedView);
      }
    });
    // Press-and-hold controls use raw touch listeners without debouncing, so onPtzTouch sees each
    // MotionEvent of a gesture rather than a single click.
    view = Utils.findRequiredView(source, R.id.tsid0723ptz_up_land, "method 'onPtzTouch'");
    ptzUpLandView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsid0723ptz_left_land, "method 'onPtzTouch'");
    ptzLeftLandView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsid0723ptz_right_land, "method 'onPtzTouch'");
    ptzRightLandView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsid0723ptz_down_land, "method 'onPtzTouch'");
    ptzDownLandView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_up, "method 'onPtzTouch'");
    ptzUpView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_right, "method 'onPtzTouch'");
    ptzRightView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_down, "method 'onPtzTouch'");
    ptzDownView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_left, "method 'onPtzTouch'");
    ptzLeftView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    // The zoom, focus and aperture pairs are bound the same way as the arrows and reach the same
    // onPtzTouch, which must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.id__ptz_add_zoom, "method 'onPtzTouch'");
    ptzZoomInView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_zoom, "method 'onPtzTouch'");
    ptzZoomOutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_add_focus, "method 'onPtzTouch'");
    ptzFocusInView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_focus, "method 'onPtzTouch'");
    ptzFocusOutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_add_aperture, "method 'onPtzTouch'");
    ptzApertureInView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_aperture, "method 'onPtzTouch'");
    ptzApertureOutView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
    // The landscape talk button shares onPtzTouch with the PTZ controls. That handler can only
    // treat talking differently by checking which view it was given.
    view = Utils.findRequiredView(source, R.id.btn_talk_press_land, "method 'onPtzTouch'");
    landTalkPressView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return activity.onPtzTouch(clickedView, event);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is read into a local first, so the field can be nulled before the activity's
    // fields are cleared.
    GoSee09PlayActivity target = activity;
    // A second call finds the field null and throws, because the next line nulls it on the first
    // call, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;
    // Clears every view field the constructor set on the activity. Code that reads these fields
    // after unbind gets null.
    target.title = null;
    target.playLayout = null;
    target.id__btn_stream = null;
    target.btnAudio = null;
    target.id__btn_windows = null;
    target.id__btn_alarm = null;
    target.btnRecord = null;
    target.btnSnap = null;
    target.btnSetting = null;
    target.layoutMenu2 = null;
    target.layoutPtz = null;
    target.layoutPreset = null;
    target.layout_light_lamp = null;
    target.rg_light = null;
    target.seekBarLight = null;
    target.tv_light_time = null;
    target.title_layout = null;
    target.ll_menu = null;
    target.ib_exit_full_screen = null;
    target.btnRecordLand = null;
    target.btnAudioLand = null;
    target.btnTalkLand = null;
    target.gosee09rbMainStream = null;
    target.gosee09rbSubStream = null;
    target.ll_land_control_layout1 = null;
    target.ll_land_control_layout2 = null;
    target.recycler_prepoint = null;
    target.tv_preset_edit = null;
    target.rlPtzMain = null;
    target.ll_talk_press_land = null;

    // Each click listener is detached before its reference is dropped. The listeners captured the
    // activity directly, so this is what stops a later click from reaching it and keeps the views
    // from holding it.
    streamButton.setOnClickListener(null);
    streamButton = null;
    audioButton.setOnClickListener(null);
    audioButton = null;
    windowsButton.setOnClickListener(null);
    windowsButton = null;
    alarmButton.setOnClickListener(null);
    alarmButton = null;
    recordButton.setOnClickListener(null);
    recordButton = null;
    snapButton.setOnClickListener(null);
    snapButton = null;
    settingButton.setOnClickListener(null);
    settingButton = null;
    exitFullScreenButton.setOnClickListener(null);
    exitFullScreenButton = null;
    recordLandButton.setOnClickListener(null);
    recordLandButton = null;
    audioLandButton.setOnClickListener(null);
    audioLandButton = null;
    talkLandButton.setOnClickListener(null);
    talkLandButton = null;
    mainStreamRadioButton.setOnClickListener(null);
    mainStreamRadioButton = null;
    subStreamRadioButton.setOnClickListener(null);
    subStreamRadioButton = null;
    presetEditButton.setOnClickListener(null);
    presetEditButton = null;
    fullScreenButton.setOnClickListener(null);
    fullScreenButton = null;
    light1Button.setOnClickListener(null);
    light1Button = null;
    light2Button.setOnClickListener(null);
    light2Button = null;
    light3Button.setOnClickListener(null);
    light3Button = null;
    presetDeleteButton.setOnClickListener(null);
    presetDeleteButton = null;
    presetCancelButton.setOnClickListener(null);
    presetCancelButton = null;
    landSnapButton.setOnClickListener(null);
    landSnapButton = null;
    landPtzButton.setOnClickListener(null);
    landPtzButton = null;
    landStreamButton.setOnClickListener(null);
    landStreamButton = null;
    ptzCloseButton.setOnClickListener(null);
    ptzCloseButton = null;
    ptzCloseButton1.setOnClickListener(null);
    ptzCloseButton1 = null;
    ptzCloseButton2.setOnClickListener(null);
    ptzCloseButton2 = null;
    // Touch-bound views are released with setOnTouchListener(null), matching how they were wired.
    // Clearing a click listener instead would leave the touch listener and its activity reference
    // in place.
    ptzUpLandView.setOnTouchListener(null);
    ptzUpLandView = null;
    ptzLeftLandView.setOnTouchListener(null);
    ptzLeftLandView = null;
    ptzRightLandView.setOnTouchListener(null);
    ptzRightLandView = null;
    ptzDownLandView.setOnTouchListener(null);
    ptzDownLandView = null;
    ptzUpView.setOnTouchListener(null);
    ptzUpView = null;
    ptzRightView.setOnTouchListener(null);
    ptzRightView = null;
    ptzDownView.setOnTouchListener(null);
    ptzDownView = null;
    ptzLeftView.setOnTouchListener(null);
    ptzLeftView = null;
    ptzZoomInView.setOnTouchListener(null);
    ptzZoomInView = null;
    ptzZoomOutView.setOnTouchListener(null);
    ptzZoomOutView = null;
    ptzFocusInView.setOnTouchListener(null);
    ptzFocusInView = null;
    ptzFocusOutView.setOnTouchListener(null);
    ptzFocusOutView = null;
    ptzApertureInView.setOnTouchListener(null);
    ptzApertureInView = null;
    ptzApertureOutView.setOnTouchListener(null);
    ptzApertureOutView = null;
    // The talk press view is cleared last. After this, no listener set up by the constructor
    // remains on any view.
    landTalkPressView.setOnTouchListener(null);
    landTalkPressView = null;
  }
}
