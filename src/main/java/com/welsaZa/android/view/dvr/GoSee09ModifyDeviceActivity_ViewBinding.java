/*
 * Connects the modify-device activity's view fields to layout views and routes clicks. The
 * two-argument constructor looks up each id under the source view and casts it to the field's
 * type. It also attaches debouncing click listeners to the stream text and the save button, and
 * both call onViewClicked. unbind reverses this: it nulls every field, removes both listeners and
 * clears target, so a second call throws. The one-argument constructor uses the window's decor
 * view as the source, so the activity's content must already be set.
 */
package com.welsaZa.android.view.dvr;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.kdzn.gosee.android.R;

/**
 * 修改设备
 */
public class GoSee09ModifyDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private GoSee09ModifyDeviceActivity target;
  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View streamView;
  private View saveView;

  @Override
  @CallSuper
  public void unbind() {
    GoSee09ModifyDeviceActivity target = this.target;
    // Guards against unbinding twice. The target is cleared before the fields so that a later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gosee09etDevName = null;
    target.gosee09etUmid = null;
    target.gosee09llUmid = null;
    target.gosee09etUname = null;
    target.gosee09etPwd = null;
    target.gosee09tvStream = null;
    target.gosee09channel1 = null;
    target.gosee09channel4 = null;
    target.gosee09channel8 = null;
    target.gosee09channel9 = null;
    target.gosee09channel16 = null;
    target.gosee09channel25 = null;
    target.gosee09channel36 = null;
    target.gosee09channel64 = null;
    target.gosee09channel128 = null;
    target.gosee09llChannel = null;
    target.gosee09btSave = null;
    target.gosee09rlUname = null;
    target.gosee09rlPwd = null;
    target.gosee09rlStream = null;
    target.gosee09llIpPort = null;
    target.gosee09etIp = null;
    target.gosee09etPort = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    streamView.setOnClickListener(null);
    streamView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }

@UiThread
public GoSee09ModifyDeviceActivity_ViewBinding(GoSee09ModifyDeviceActivity target) {
  // Searches the whole window from its decor view, so any id in the activity's layout can be
  // found.
  this(target, target.getWindow().getDecorView());
}

  @UiThread
  public GoSee09ModifyDeviceActivity_ViewBinding(GoSee09ModifyDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message built from the description string if the id is absent or
    // the view has a different type.
    target.gosee09etDevName = Utils.findRequiredViewAsType(source, R.id.id__et_dev_name, "field 'gosee09etDevName'", EditText.class);
    target.gosee09etUmid = Utils.findRequiredViewAsType(source, R.id.id__et_umid, "field 'gosee09etUmid'", EditText.class);
    target.gosee09llUmid = Utils.findRequiredViewAsType(source, R.id.id__ll_umid, "field 'gosee09llUmid'", LinearLayout.class);
    target.gosee09etUname = Utils.findRequiredViewAsType(source, R.id.id__et_uname, "field 'gosee09etUname'", EditText.class);
    target.gosee09etPwd = Utils.findRequiredViewAsType(source, R.id.id__et_pwd, "field 'gosee09etPwd'", EditText.class);
    View view;
    // The stream view is both a field and a click source, so it is found once as a plain View,
    // cast for the field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.id__tv_stream, "field 'gosee09tvStream' and method 'onViewClicked'");
    target.gosee09tvStream = Utils.castView(view, R.id.id__tv_stream, "field 'gosee09tvStream'", TextView.class);
    streamView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap opens the
    // picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gosee09channel1 = Utils.findRequiredViewAsType(source, R.id.id__channel_1, "field 'gosee09channel1'", TextView.class);
    target.gosee09channel4 = Utils.findRequiredViewAsType(source, R.id.id__channel_4, "field 'gosee09channel4'", TextView.class);
    target.gosee09channel8 = Utils.findRequiredViewAsType(source, R.id.id__channel_8, "field 'gosee09channel8'", TextView.class);
    target.gosee09channel9 = Utils.findRequiredViewAsType(source, R.id.id__channel_9, "field 'gosee09channel9'", TextView.class);
    target.gosee09channel16 = Utils.findRequiredViewAsType(source, R.id.id__channel_16, "field 'gosee09channel16'", TextView.class);
    target.gosee09channel25 = Utils.findRequiredViewAsType(source, R.id.id__channel_25, "field 'gosee09channel25'", TextView.class);
    target.gosee09channel36 = Utils.findRequiredViewAsType(source, R.id.id__channel_36, "field 'gosee09channel36'", TextView.class);
    target.gosee09channel64 = Utils.findRequiredViewAsType(source, R.id.id__channel_64, "field 'gosee09channel64'", TextView.class);
    target.gosee09channel128 = Utils.findRequiredViewAsType(source, R.id.id__channel_128, "field 'gosee09channel128'", TextView.class);
    target.gosee09llChannel = Utils.findRequiredViewAsType(source, R.id.id__ll_channel, "field 'gosee09llChannel'", LinearLayout.class);
    // The save button follows the same pattern, and debouncing keeps a double tap from sending two
    // modify requests.
    view = Utils.findRequiredView(source, R.id.id__bt_save, "field 'gosee09btSave' and method 'onViewClicked'");
    target.gosee09btSave = Utils.castView(view, R.id.id__bt_save, "field 'gosee09btSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gosee09rlUname = Utils.findRequiredViewAsType(source, R.id.id__rl_uname, "field 'gosee09rlUname'", RelativeLayout.class);
    target.gosee09rlPwd = Utils.findRequiredViewAsType(source, R.id.id__rl_pwd, "field 'gosee09rlPwd'", RelativeLayout.class);
    target.gosee09rlStream = Utils.findRequiredViewAsType(source, R.id.id__rl_stream, "field 'gosee09rlStream'", RelativeLayout.class);
    target.gosee09llIpPort = Utils.findRequiredViewAsType(source, R.id.id__ll_ip_port, "field 'gosee09llIpPort'", LinearLayout.class);
    target.gosee09etIp = Utils.findRequiredViewAsType(source, R.id.id__et_ip_address, "field 'gosee09etIp'", EditText.class);
    target.gosee09etPort = Utils.findRequiredViewAsType(source, R.id.id__et_port, "field 'gosee09etPort'", EditText.class);
  }
}
