/*
 * Binds the account registration fragment's views from an inflated layout and routes the register
 * button to onViewClicked. The constructor fills each target field, and Utils throws if an id is
 * absent or the view has the wrong type. It keeps the button so that unbind can detach its
 * listener. unbind works once; a second call throws IllegalStateException.
 */
package com.welsaZa.android.view.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welsaZa.android.custom.privacy.PrivacyLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09RegisterByAccountFragment_ViewBinding implements Unbinder {
  public GoSee09RegisterByAccountFragment target;

  public View registerView;

  @UiThread
  public GoSee09RegisterByAccountFragment_ViewBinding(
      final GoSee09RegisterByAccountFragment target, View source) {
    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.id__et_email, "field 'etEmail'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'etPwd'", EditText.class);
    target.cbEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'cbEye'", CheckBox.class);
    target.etConpwd = Utils.findRequiredViewAsType(source, R.id.id__et_conpwd, "field 'etConpwd'", EditText.class);
    target.cbEye1 = Utils.findRequiredViewAsType(source, R.id.id__cb_eye1, "field 'cbEye1'", CheckBox.class);
    target.ck_agree=Utils.findRequiredViewAsType(source, R.id.pl_privacy, "field 'ck_agree'", PrivacyLayout.class);
    view = Utils.findRequiredView(source, R.id.id__btn_register, "method 'onViewClicked'");
    registerView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09RegisterByAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above fail on any later call.
    this.target = null;

    target.etEmail = null;
    target.etPwd = null;
    target.cbEye = null;
    target.etConpwd = null;
    target.cbEye1 = null;
    target.ck_agree = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
