/*
 * Finds the login page's views by id, stores them on the activity's fields and routes clicks from
 * six views to onViewClicked, which dispatches on the view id. A reference to each clickable view
 * is kept here so that unbind can remove its listener. unbind also nulls the activity's fields and
 * throws if it is called twice.
 */
package com.welsaZa.android.view.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import top.kdzn.gosee.android.R;

public class GoSee09UserLoginActivity_ViewBinding implements Unbinder {
  public GoSee09UserLoginActivity target;

  public View loginTypeView;

  public View loginButtonView;

  public View forgetPasswordView;

  public View registerUserView;

  public View localLoginView;

  public View weixinLoginView;

  @UiThread
  public GoSee09UserLoginActivity_ViewBinding(GoSee09UserLoginActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09UserLoginActivity_ViewBinding(final GoSee09UserLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
    // the wrong type, so a layout change that drops one of these ids fails here.
    target.areaCodeSpinner = Utils.findRequiredViewAsType(source, R.id.id__sp_area_code, "field 'gosee09sp_area_code'", Spinner.class);
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.id__login_username, "field 'gosee09loginUsername'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.id__login_password, "field 'gosee09loginPassword'", EditText.class);
    target.eyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'gosee09cbEye'", CheckBox.class);
    target.loginTypeTextView = Utils.findRequiredViewAsType(source, R.id.id__tv_login_type, "field 'gosee09tv_login_type'", TextView.class);
    // The login type row is both a field, which updateLoginTypeView hides when the config check
    // fails, and a click source.
    view = Utils.findRequiredView(source, R.id.id__ll_login_type, "field 'gosee09ll_login_type' and method 'onViewClicked'");
    target.loginTypeLayout = view;
    loginTypeView = view;
    // Each click source gets its own DebouncingOnClickListener, so rapid repeat taps are dropped
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The agreement box is only a field; the login case of onViewClicked reads its checked state.
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ck_agree'", CheckBox.class);
    // The login button has no field on the activity, so this binding keeps the only reference to
    // it, which unbind needs.
    view = Utils.findRequiredView(source, R.id.id__btnLogin, "method 'onViewClicked'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__register_user, "method 'onViewClicked'");
    registerUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__forget_password, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__Local_login, "method 'onViewClicked'");
    localLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The WeChat login view is bound like the others, and its click reaches the id__weixin_login
    // case of onViewClicked.
    view = Utils.findRequiredView(source, R.id.id__weixin_login, "method 'onViewClicked'");
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09UserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the null check and throws.
    this.target = null;

    // Nulling the fields lets the views be released with the activity. Code that runs after unbind
    // and reads them gets null.
    target.areaCodeSpinner = null;
    target.usernameEdit = null;
    target.passwordEdit = null;
    target.eyeCheckBox = null;
    target.loginTypeTextView = null;
    target.loginTypeLayout = null;
    target.agreeCheckBox = null;

    // Each kept view has its listener removed, which drops the anonymous classes' references to
    // the activity, and the reference is then dropped.
    loginTypeView.setOnClickListener(null);
    loginTypeView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    registerUserView.setOnClickListener(null);
    registerUserView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    localLoginView.setOnClickListener(null);
    localLoginView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
  }
}
