/*
 * Binds DoubleScreenCorrectActivity's views through ButterKnife's Utils. It stores playLayout and
 * the two buttons in the activity's fields, routes both buttons' clicks to onClick through a
 * DebouncingOnClickListener, and routes touches on the four arrow views to onPtzTouch. References
 * to every view that gets a listener are kept so unbind can detach those listeners and null the
 * activity's fields. findRequiredView throws when an id is absent, so the layout must contain all
 * seven ids.
 */
package com.welsaZa.android.view.realview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.PublicLibs.Realview.GoSee09PlayLayout;

import top.kdzn.gosee.android.R;

public class DoubleScreenCorrectActivity_ViewBinding implements Unbinder {
  public DoubleScreenCorrectActivity target;

  public View correctView;

  public View cancelView;

  public View ptzUpView;

  public View ptzRightView;

  public View ptzDownView;

  public View ptzLeftView;

  @UiThread
  public DoubleScreenCorrectActivity_ViewBinding(DoubleScreenCorrectActivity target) {
    // The one-argument form binds against the window's decor view, so ids are searched in the
    // whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public DoubleScreenCorrectActivity_ViewBinding(DoubleScreenCorrectActivity target, View source) {
    this.target = target;

    target.playLayout = Utils.findRequiredViewAsType(source, R.id.tsid0723_playLayout, "field 'playLayout'", GoSee09PlayLayout.class);
    View view;
    // The description strings appear only in the exception thrown when the id is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_correct, "field 'btn_correct' and method 'onClick'");
    target.correctButton = Utils.castView(view, R.id.btn_correct, "field 'btn_correct'", Button.class);
    correctView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap on a button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_correct_cancel, "field 'btn_correct_cancel' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.btn_correct_cancel, "field 'btn_correct_cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow views get touch listeners only, and onPtzTouch's return value decides whether the
    // view consumes the touch.
    view = Utils.findRequiredView(source, R.id.tsid0723_ptz_up, "method 'onPtzTouch'");
    ptzUpView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPtzTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsid0723_ptz_right, "method 'onPtzTouch'");
    ptzRightView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPtzTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsid0723_ptz_down, "method 'onPtzTouch'");
    ptzDownView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPtzTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsid0723_ptz_left, "method 'onPtzTouch'");
    ptzLeftView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPtzTouch(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are reset, so a second unbind finds it null and throws
    // IllegalStateException.
    DoubleScreenCorrectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playLayout = null;
    target.correctButton = null;
    target.cancelButton = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity after unbind.
    correctView.setOnClickListener(null);
    correctView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    ptzUpView.setOnTouchListener(null);
    ptzUpView = null;
    ptzRightView.setOnTouchListener(null);
    ptzRightView = null;
    ptzDownView.setOnTouchListener(null);
    ptzDownView = null;
    ptzLeftView.setOnTouchListener(null);
    ptzLeftView = null;
  }
}
