/*
 * Binds the account-share screen. It finds the account input and confirm button by id in a source
 * view, stores them in the activity's fields and gives the button a debouncing click listener that
 * calls the activity's onViewClicked. unbind, allowed only once, clears both fields and the
 * listener.
 */
package com.welsaZa.android.view.dvr;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09AccountShareActivity_ViewBinding implements Unbinder {
  public GoSee09AccountShareActivity target;

  public View confirmButtonView;

  @UiThread
  public GoSee09AccountShareActivity_ViewBinding(GoSee09AccountShareActivity target) {
    // Uses the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoSee09AccountShareActivity_ViewBinding(final GoSee09AccountShareActivity target,
      View source) {
    this.target = target;

    View view;
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.shar_user_et, "field 'accountEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.confirm_btn, "field 'confirmButton'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09AccountShareActivity target = this.target;
    // unbind runs only once; the stored button view lets it remove the listener after the
    // activity's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEditText = null;
    target.confirmButton = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
