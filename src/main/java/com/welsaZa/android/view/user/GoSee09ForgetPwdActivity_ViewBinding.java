/*
 * Binds the forget-password activity's pager and its two tab labels. Clicks on both labels go to
 * onViewClicked, which tells them apart by id; unbind clears the fields and the listeners.
 */
package com.welsaZa.android.view.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.PublicLibs.Realview.GoSee09CustomViewPager;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09ForgetPwdActivity_ViewBinding implements Unbinder {
  public GoSee09ForgetPwdActivity target;

  public View phoneView;

  public View emailView;

  @UiThread public GoSee09ForgetPwdActivity_ViewBinding(
      GoSee09ForgetPwdActivity target) {
    // Lookups start at the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public GoSee09ForgetPwdActivity_ViewBinding(final GoSee09ForgetPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or has another type, so a layout
    // without id__viewPager fails at bind time; the quoted names appear only in those error
    // messages.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id__viewPager, "field 'gosee09mViewPager'", GoSee09CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.id__tv_phone, "field 'gosee09tv_phone' and method 'onViewClicked'");
    target.phoneTab = Utils.castView(view, R.id.id__tv_phone, "field 'gosee09tv_phone'", TextView.class);
    phoneView = view;
    // The debouncing listener ignores a second tap that comes close behind the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id__tv_email, "field 'gosee09tv_email' and method 'onViewClicked'");
    target.emailTab = Utils.castView(view, R.id.id__tv_email, "field 'gosee09tv_email'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper @Override public void unbind() {
    GoSee09ForgetPwdActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.phoneTab = null;
    target.emailTab = null;

    // Clearing the listeners stops tab clicks from reaching a destroyed activity.
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
