/*
 * Binds eight views of a GoSee09FgDevListManager, looked up by id under a root view, with no click
 * handlers. rl_search and rl_list are fetched without a type check, so those fields receive plain
 * View objects. unbind clears every bound field and the target reference. It may be called only
 * once.
 */
package com.welsaZa.android.view.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsaZa.android.custom.WrapRadioGroup;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import top.kdzn.gosee.android.R;

public class GoSee09FgDevListManager_ViewBinding implements Unbinder {
  public GoSee09FgDevListManager target;

  @UiThread
  public GoSee09FgDevListManager_ViewBinding(GoSee09FgDevListManager target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field name appears in that error.
    target.cameraRecyclerView = Utils.findRequiredViewAsType(source, R.id.id__lvLive, "field 'cameraRecyclerView'", RecyclerView.class);
    target.tv_device_list = Utils.findRequiredViewAsType(source, R.id.tv_device_list, "field 'tv_device_list'", TextView.class);
    target.tv_device_nums = Utils.findRequiredViewAsType(source, R.id.tv_device_nums, "field 'tv_device_nums'", TextView.class);
    // The untyped lookup skips the cast, so any view class under rl_search is accepted.
    target.rl_search = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rg_select_mode = Utils.findRequiredViewAsType(source, R.id.rg_select_mode, "field 'rg_select_mode'", RadioGroup.class);
    target.rg_select_sort = Utils.findRequiredViewAsType(source, R.id.rg_select_sort, "field 'rg_select_sort'", WrapRadioGroup.class);
    target.ll_search_content = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'll_search_content'", LinearLayout.class);
    target.rl_list = Utils.findRequiredView(source, R.id.rl_list, "field 'rl_list'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoSee09FgDevListManager target = this.target;
    // Reaching this check with a null target means bindings were cleared earlier, so a repeated
    // unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraRecyclerView = null;
    target.tv_device_list = null;
    target.tv_device_nums = null;
    target.rl_search = null;
    target.rg_select_mode = null;
    target.rg_select_sort = null;
    target.ll_search_content = null;
    target.rl_list = null;
  }
}
