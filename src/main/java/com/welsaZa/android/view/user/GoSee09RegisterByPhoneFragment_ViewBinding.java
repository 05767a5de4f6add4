/*
 * Binds the phone registration fragment's views and wires its three buttons. The get-code and next
 * buttons both call onViewClicked with the clicked view, which switches on its id; the register
 * button calls register directly. The get-code button is also stored in gosee09getVercode so the
 * countdown task can disable and relabel it. The constructor throws if a required id is missing or
 * the view has the wrong type. unbind clears every field and listener once and throws
 * IllegalStateException on a second call.
 */
package com.welsaZa.android.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsaZa.android.custom.privacy.PrivacyLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09RegisterByPhoneFragment_ViewBinding implements Unbinder {
  public GoSee09RegisterByPhoneFragment target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  public View registerView;

  public View nextView;

  public View getCodeView;

  @UiThread
  public GoSee09RegisterByPhoneFragment_ViewBinding(
      final GoSee09RegisterByPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.gosee09sp_area_code = Utils.findRequiredViewAsType(source, R.id.id__sp_area_code, "field 'gosee09sp_area_code'", Spinner.class);
    target.gosee09et_phone = Utils.findRequiredViewAsType(source, R.id.id__et_reg_phone_num_new, "field 'gosee09et_phone'", EditText.class);
    target.gosee09etCode = Utils.findRequiredViewAsType(source, R.id.id__et_code, "field 'gosee09etCode'", EditText.class);
    // This id serves both as a field and as a click source, so the view is found once, cast for
    // the field and kept in getCodeView.
    view = Utils.findRequiredView(source, R.id.id__btn_get_code, "field 'gosee09getVercode' and method 'onViewClicked'");
    target.gosee09getVercode = Utils.castView(view, R.id.id__btn_get_code, "field 'gosee09getVercode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked tell this button from next by its id.
        target.onViewClicked(v);
      }
    });
    target.gosee09llGetVercode = Utils.findRequiredViewAsType(source, R.id.id__ll_get_vercode, "field 'gosee09llGetVercode'", LinearLayout.class);
    target.gosee09tvPhone = Utils.findRequiredViewAsType(source, R.id.id__tv_phone, "field 'gosee09tvPhone'", TextView.class);
    target.gosee09etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'gosee09etPwd'", EditText.class);
    target.gosee09cbEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'gosee09cbEye'", CheckBox.class);
    target.gosee09etConpwd = Utils.findRequiredViewAsType(source, R.id.id__et_conpwd, "field 'gosee09etConpwd'", EditText.class);
    target.gosee09cbEye1 = Utils.findRequiredViewAsType(source, R.id.id__cb_eye1, "field 'gosee09cbEye1'", CheckBox.class);
    target.gosee09llRegister = Utils.findRequiredViewAsType(source, R.id.id__ll_register, "field 'gosee09llRegister'", LinearLayout.class);
    target.ck_agree=Utils.findRequiredViewAsType(source, R.id.pl_privacy, "field 'ck_agree'", PrivacyLayout.class);
    // Next has no field in the fragment, so its view is kept only in nextView.
    view = Utils.findRequiredView(source, R.id.id__bt_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // register takes no argument, so this listener calls it without v.
    view = Utils.findRequiredView(source, R.id.id__btn_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09RegisterByPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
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
    target.ck_agree = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
