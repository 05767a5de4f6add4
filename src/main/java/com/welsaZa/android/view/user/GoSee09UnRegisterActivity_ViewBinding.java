/*
 * Finds the unregister page's views by id, stores them on the activity's fields and sends clicks
 * on the next button to logoutUserAccount. The one-argument constructor searches the window's
 * decor view; the other takes any root view. unbind clears the fields and the listener, and can
 * run only once.
 */
package com.welsaZa.android.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import top.kdzn.gosee.android.R;

public class GoSee09UnRegisterActivity_ViewBinding implements Unbinder {
  public GoSee09UnRegisterActivity target;

  public View nextButtonView;

  @UiThread
  public GoSee09UnRegisterActivity_ViewBinding(GoSee09UnRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09UnRegisterActivity_ViewBinding(final GoSee09UnRegisterActivity target,
      View source) {
    this.target = target;

    View view;
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'gosee09etPwd'", EditText.class);
    target.eyeCheckBox = Utils.findRequiredViewAsType(source, R.id.id__cb_eye, "field 'gosee09cbEye'", CheckBox.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.id__next_btn, "field 'gosee09next_btn' and method 'logoutUserAccount'");
    target.nextButton = Utils.castView(view, R.id.id__next_btn, "field 'gosee09next_btn'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap opens one confirm
    // dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.logoutUserAccount(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09UnRegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.eyeCheckBox = null;
    target.nextButton = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
