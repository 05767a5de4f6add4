/*
 * Binds the password fields and eye checkboxes of GoSee09ModifyPwdActivity from its layout and
 * routes submit-button clicks to modifyPwd; unbind clears these bindings a single time.
 */
package com.welsaZa.android.view.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

public class GoSee09ModifyPwdActivity_ViewBinding implements Unbinder {
  public GoSee09ModifyPwdActivity target;

  public View submitButton;

  @UiThread
  public GoSee09ModifyPwdActivity_ViewBinding(GoSee09ModifyPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09ModifyPwdActivity_ViewBinding(final GoSee09ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // The quoted names appear only in the error raised when a view is missing; what the activity
    // uses is the field being assigned.
    target.oldPwdInput = Utils.findRequiredViewAsType(source, R.id.id__et_old_pwd, "field 'gosee09oldPwd'", EditText.class);
    target.newPwdInput = Utils.findRequiredViewAsType(source, R.id.id__et_new_pwd, "field 'gosee09newPwd'", EditText.class);
    target.confirmPwdInput = Utils.findRequiredViewAsType(source, R.id.id__et_new_conpwd, "field 'gosee09reNewPwd'", EditText.class);
    target.oldPwdEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'gosee09cb_eye'", CheckBox.class);
    target.newPwdEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye1, "field 'gosee09cb_eye1'", CheckBox.class);
    target.confirmPwdEye = Utils.findRequiredViewAsType(source, R.id.id__cb_eye2, "field 'gosee09cb_eye2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.id__btn_submit, "method 'modifyPwd'");
    submitButton = view;
    // Debounced so that rapid repeat taps do not start several password changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.modifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09ModifyPwdActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdInput = null;
    target.newPwdInput = null;
    target.confirmPwdInput = null;
    target.oldPwdEye = null;
    target.newPwdEye = null;
    target.confirmPwdEye = null;

    // Detaching the listener drops the button's reference to the activity.
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
