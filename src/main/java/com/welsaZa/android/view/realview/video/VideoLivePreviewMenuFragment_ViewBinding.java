/*
 * Wires the live-preview menu fragment to its inflated layout. The constructor looks up each
 * required view by resource id and stores ten of them in the fragment's fields. It attaches
 * listeners that forward taps on the light radio buttons, preset actions and close icons to the
 * fragment's click handlers, and raw touches on the directional, zoom, focus and aperture controls
 * to its touch handler. The views that get listeners are also kept in this object's own fields, so
 * unbind can detach exactly those listeners later. The constructor needs the layout to exist
 * already, and unbind may run only once, after which the fragment's bound fields are null.
 */
package com.welsaZa.android.view.realview.video;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class VideoLivePreviewMenuFragment_ViewBinding implements Unbinder {
  /**
   * Target of the bindings, set in the constructor and cleared in unbind, where a null value marks
   * the bindings as already released.
   */
  public VideoLivePreviewMenuFragment fragment;

  /**
   * Each view field below holds a view that received a listener, so unbind can remove that
   * listener; views stored only in fragment fields need no entry here because nothing was attached
   * to them.
   */
  public View viewRbLight1;

  public View viewRbLight2;

  public View viewRbLight3;

  public View viewPresetEdit;

  public View viewPresetDelete;

  public View viewPresetCancel;

  public View viewClose;

  public View viewClose1;

  public View viewClose2;

  public View viewPtzUp;

  public View viewPtzRight;

  public View viewPtzDown;

  public View viewPtzLeft;

  public View viewPtzAddZoom;

  public View viewPtzAddnZoom;

  public View viewPtzAddFocus;

  public View viewPtzAddnFocus;

  public View viewPtzAddAperture;

  public View viewPtzAddnAperture;

  /**
   * Lint's ClickableViewAccessibility warning is suppressed because touch listeners are attached
   * without a matching performClick call. Each Utils.findRequiredView lookup throws
   * IllegalStateException naming the quoted field or method if the id is absent from source. A
   * layout that drops any of these ids therefore fails here at bind time, not later with a null
   * field.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public VideoLivePreviewMenuFragment_ViewBinding(final VideoLivePreviewMenuFragment fragment,
      View source) {
    this.fragment = fragment;
    View view;

    // findRequiredViewAsType also checks the view's class, so if id__layout_menu2 were not a
    // RecyclerView in the layout, binding would fail with an error naming 'layoutMenu2'.
    fragment.layoutMenu2 = Utils.findRequiredViewAsType(source, R.id.id__layout_menu2, "field 'layoutMenu2'", RecyclerView.class);
    fragment.recycler_prepoint = Utils.findRequiredViewAsType(source, R.id.recycler_prepoint, "field 'recycler_prepoint'", RecyclerView.class);
    // These bindings use plain View, so any view type with the id is accepted.
    fragment.ll_edit_view = Utils.findRequiredView(source, R.id.ll_edit_view, "field 'll_edit_view'");
    fragment.layoutPtz = Utils.findRequiredView(source, R.id.id__layout_ptz, "field 'layoutPtz'");
    fragment.layoutPreset = Utils.findRequiredView(source, R.id.id__layout_preset, "field 'layoutPreset'");
    fragment.layout_light_lamp = Utils.findRequiredView(source, R.id.id__layout_light_lamp, "field 'layout_light_lamp'");
    fragment.rg_light = Utils.findRequiredViewAsType(source, R.id.id__rg_light, "field 'rg_light'", RadioGroup.class);
    fragment.seekBarLight = Utils.findRequiredViewAsType(source, R.id.id__seekbar_light, "field 'seekBarLight'", SeekBar.class);
    fragment.tv_light_time = Utils.findRequiredViewAsType(source, R.id.id__tv_light_time, "field 'tv_light_time'", TextView.class);
    fragment.rlPtzMain = Utils.findRequiredViewAsType(source, R.id.id__ptz_main, "field 'rlPtzMain'", RelativeLayout.class);
    // The single view variable is reused for every listener binding; only its copy in the matching
    // field survives for unbind.
    view = Utils.findRequiredView(source, R.id.id__rb_light1, "method 'onMenuViewClicked'");
    viewRbLight1 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, across all such listeners,
    // until its reset is posted back to the main thread, so a fast double tap reaches
    // onMenuViewClicked once. The same handler serves all six menu views and receives the tapped
    // view as source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onMenuViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_light2, "method 'onMenuViewClicked'");
    viewRbLight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onMenuViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__rb_light3, "method 'onMenuViewClicked'");
    viewRbLight3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onMenuViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preset_edit, "method 'onMenuViewClicked'");
    viewPresetEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onMenuViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preset_delete, "method 'onMenuViewClicked'");
    viewPresetDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onMenuViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preset_cancel, "method 'onMenuViewClicked'");
    viewPresetCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onMenuViewClicked(source);
      }
    });
    // The three close icons share onPtzViewClicked, not onMenuViewClicked, and are debounced the
    // same way.
    view = Utils.findRequiredView(source, R.id.id__iv_close, "method 'onPtzViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onPtzViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__iv_close1, "method 'onPtzViewClicked'");
    viewClose1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onPtzViewClicked(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__iv_close2, "method 'onPtzViewClicked'");
    viewClose2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onPtzViewClicked(source);
      }
    });
    // The controls from here on use touch listeners instead of click listeners, so the fragment
    // receives every MotionEvent of a press, including the down and the up, not a single event
    // after release; no debouncing applies to them.
    view = Utils.findRequiredView(source, R.id.id__ptz_up, "method 'onPtzTouch'");
    viewPtzUp = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        // The fragment's return value goes straight back to Android: if it returns false on
        // ACTION_DOWN, the view gets no further events of that gesture, so onPtzTouch has to
        // return true there to see the matching release.
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_right, "method 'onPtzTouch'");
    viewPtzRight = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_down, "method 'onPtzTouch'");
    viewPtzDown = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_left, "method 'onPtzTouch'");
    viewPtzLeft = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_add_zoom, "method 'onPtzTouch'");
    viewPtzAddZoom = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_zoom, "method 'onPtzTouch'");
    viewPtzAddnZoom = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_add_focus, "method 'onPtzTouch'");
    viewPtzAddFocus = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_focus, "method 'onPtzTouch'");
    viewPtzAddnFocus = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_add_aperture, "method 'onPtzTouch'");
    viewPtzAddAperture = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ptz_addn_aperture, "method 'onPtzTouch'");
    viewPtzAddnAperture = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View source, MotionEvent event) {
        return fragment.onPtzTouch(source, event);
      }
    });
  }

  /**
   * Reverses what the constructor did: it clears the fragment's bound fields and detaches every
   * listener that was attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoLivePreviewMenuFragment fragment = this.fragment;
    // A second call finds the field null and throws here, before the view fields, already null
    // after the first call, could cause a NullPointerException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the remaining steps, so the guard above trips on a repeat call
    // even if a later step threw.
    this.fragment = null;

    // Nulling the fragment's view fields stops the fragment from holding on to views of a
    // torn-down layout.
    fragment.layoutMenu2 = null;
    fragment.recycler_prepoint = null;
    fragment.ll_edit_view = null;
    fragment.layoutPtz = null;
    fragment.layoutPreset = null;
    fragment.layout_light_lamp = null;
    fragment.rg_light = null;
    fragment.seekBarLight = null;
    fragment.tv_light_time = null;
    fragment.rlPtzMain = null;
    // Removing each listener drops the view's reference to the anonymous listener, which itself
    // captures the fragment.
    viewRbLight1.setOnClickListener(null);
    viewRbLight1 = null;
    viewRbLight2.setOnClickListener(null);
    viewRbLight2 = null;
    viewRbLight3.setOnClickListener(null);
    viewRbLight3 = null;
    viewPresetEdit.setOnClickListener(null);
    viewPresetEdit = null;
    viewPresetDelete.setOnClickListener(null);
    viewPresetDelete = null;
    viewPresetCancel.setOnClickListener(null);
    viewPresetCancel = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewClose1.setOnClickListener(null);
    viewClose1 = null;
    viewClose2.setOnClickListener(null);
    viewClose2 = null;
    // Touch-bound views are cleared with setOnTouchListener(null), matching how they were bound;
    // setOnClickListener here would leave the touch listener in place.
    viewPtzUp.setOnTouchListener(null);
    viewPtzUp = null;
    viewPtzRight.setOnTouchListener(null);
    viewPtzRight = null;
    viewPtzDown.setOnTouchListener(null);
    viewPtzDown = null;
    viewPtzLeft.setOnTouchListener(null);
    viewPtzLeft = null;
    viewPtzAddZoom.setOnTouchListener(null);
    viewPtzAddZoom = null;
    viewPtzAddnZoom.setOnTouchListener(null);
    viewPtzAddnZoom = null;
    viewPtzAddFocus.setOnTouchListener(null);
    viewPtzAddFocus = null;
    viewPtzAddnFocus.setOnTouchListener(null);
    viewPtzAddnFocus = null;
    viewPtzAddAperture.setOnTouchListener(null);
    viewPtzAddAperture = null;
    viewPtzAddnAperture.setOnTouchListener(null);
    viewPtzAddnAperture = null;
  }
}
