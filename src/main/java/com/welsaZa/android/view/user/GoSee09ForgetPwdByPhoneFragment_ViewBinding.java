/*
 * Connects GoSee09ForgetPwdByPhoneFragment to its layout. The constructor finds each required view
 * under source, casts it, stores it in the fragment's fields, and attaches click listeners to four
 * clickable views. The get-code, next and protocol views all call onViewClicked, which dispatches
 * on the view id, while the submit button calls submit. unbind reverses this a single time,
 * clearing the fragment's view fields and detaching the listeners, so it must follow the
 * constructor.
 */
package com.welsaZa.android.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class GoSee09ForgetPwdByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  public GoSee09ForgetPwdByPhoneFragment target;

  /**
   * The clickable views are kept in these fields so that unbind can remove their listeners.
   */
  public View getVercodeButton;

  public View nextButton;

  public View protocolView;

  public View submitButton;

  @UiThread
  public GoSee09ForgetPwdByPhoneFragment_ViewBinding(final GoSee09ForgetPwdByPhoneFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws an exception naming the quoted field when the id is absent from source or
    // has another type, so the layout must contain every id looked up here.
    target.gosee09sp_area_code = Utils.findRequiredViewAsType(source, R.id.id__sp_area_code, "field 'gosee09sp_area_code'", Spinner.class);
    target.gosee09et_phone = Utils.findRequiredViewAsType(source, R.id.id__et_reg_phone_num_new, "field 'gosee09et_phone'", EditText.class);
    target.gosee09etCode = Utils.findRequiredViewAsType(source, R.id.id__et_code, "field 'gosee09etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id__btn_get_code, "field 'gosee09getVercode' and method 'onViewClicked'");
    target.gosee09getVercode = Utils.castView(view, R.id.id__btn_get_code, "field 'gosee09getVercode'", Button.class);
    getVercodeButton = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until the current one has been
    // processed, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.gosee09llGetVercode = Utils.findRequiredViewAsType(source, R.id.id__ll_get_vercode, "field 'gosee09llGetVercode'", LinearLayout.class);
    target.gosee09tvPhone = Utils.findRequiredViewAsType(source, R.id.id__tv_phone, "field 'gosee09tvPhone'", TextView.class);
    target.gosee09etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'gosee09etPwd'", EditText.class);
    target.gosee09cbEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'gosee09cbEye'", CheckBox.class);
    target.gosee09etConpwd = Utils.findRequiredViewAsType(source, R.id.id__et_conpwd, "field 'gosee09etConpwd'", EditText.class);
    target.gosee09cbEye1 = Utils.findRequiredViewAsType(source, R.id.id__cb_eye1, "field 'gosee09cbEye1'", CheckBox.class);
    target.gosee09llRegister = Utils.findRequiredViewAsType(source, R.id.id__ll_register, "field 'gosee09llRegister'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id__bt_next, "method 'onViewClicked'");
    nextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__ll_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__btn_submit, "method 'submit'");
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09ForgetPwdByPhoneFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gosee09sp_area_code = null;
    target.gosee09et_phone = null;
    target.gosee09etCode = null;
    target.gosee09getVercode = null;
    target.gosee09llGetVercode = null;
    target.gosee09tvPhone = null;
    target.gosee09etPwd = null;
    target.gosee09cbEye = null;
    target.gosee09etConpwd = null;
    target.gosee09cbEye1 = null;
    target.gosee09llRegister = null;

    // Removing each listener drops its reference to the fragment, so a view that outlives this
    // binding does not keep the fragment reachable.
    getVercodeButton.setOnClickListener(null);
    getVercodeButton = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
