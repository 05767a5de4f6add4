/*
 * Binds the account-reset fragment's six input views and its code button, and wires two click
 * handlers: the code button calls getCode and the find-password button calls onViewClicked. Unlike
 * the activity bindings, it takes the root view explicitly, so the fragment must supply its
 * inflated content. unbind nulls the fields, drops both listeners and rejects a second call.
 */
package com.welsaZa.android.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09ForgetPwdByAccountFragment_ViewBinding implements Unbinder {
  public GoSee09ForgetPwdByAccountFragment target;

  public View getCodeView;

  public View findPwdView;

  @UiThread public GoSee09ForgetPwdByAccountFragment_ViewBinding(
      final GoSee09ForgetPwdByAccountFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not the expected type, so a layout
    // mismatch shows up at bind time rather than on first use.
    target.gosee09etEmail = Utils.findRequiredViewAsType(source, R.id.id__et_email, "field 'gosee09etEmail'", EditText.class);
    target.gosee09etCode = Utils.findRequiredViewAsType(source, R.id.id__et_code, "field 'gosee09etCode'", EditText.class);
    target.gosee09etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'gosee09etPwd'", EditText.class);
    target.gosee09cbEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'gosee09cbEye'", CheckBox.class);
    target.gosee09etConpwd = Utils.findRequiredViewAsType(source, R.id.id__et_conpwd, "field 'gosee09etConpwd'", EditText.class);
    target.gosee09cbEye1 = Utils.findRequiredViewAsType(source, R.id.id__cb_eye1, "field 'gosee09cbEye1'", CheckBox.class);
    // The code button is stored in gosee09getVercode, which CountdownTask enables and relabels,
    // and is also wired to getCode.
    view = Utils.findRequiredView(source, R.id.id__btn_get_code, "field 'gosee09getVercode' and method 'getCode'");
    target.gosee09getVercode = Utils.castView(view, R.id.id__btn_get_code, "field 'gosee09getVercode'", Button.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // The find-password button is wired only to onViewClicked and is not kept in any fragment
    // field.
    view = Utils.findRequiredView(source, R.id.id__btn_find_pwd, "method 'onViewClicked'");
    findPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper @Override public void unbind() {
    GoSee09ForgetPwdByAccountFragment target = this.target;
    // A second call fails, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gosee09etEmail = null;
    target.gosee09etCode = null;
    target.gosee09etPwd = null;
    target.gosee09cbEye = null;
    target.gosee09etConpwd = null;
    target.gosee09cbEye1 = null;
    // CountdownTask checks gosee09getVercode for null, so a countdown still running after unbind
    // skips its button updates.
    target.gosee09getVercode = null;

    // Removing the listeners keeps taps from reaching the fragment after unbind.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
  }
}
