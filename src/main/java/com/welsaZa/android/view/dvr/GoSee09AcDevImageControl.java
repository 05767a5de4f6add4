/*
 * Shows and changes five on/off image options of one device channel: inversion, picture flip,
 * mirror, name display and time display. On start it reads them through the device session on a
 * worker thread, keeps the parsed reply in imageInfo, sets each switch from it and shows one of
 * two layout groups chosen by the reversion extra. Once a read has returned result 1, a tap on any
 * of the five switches sends all five current states back in one request. Device calls run off the
 * UI thread, and view updates are posted with runOnUiThread.
 */
package com.welsaZa.android.view.dvr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.PublicLibs.Realview.GoSee09VideoImageInfo;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.alibaba.fastjson.JSON;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import device.DeviceSession;

import top.kdzn.gosee.android.R;

public class GoSee09AcDevImageControl extends GoSee09WithBackActivity {
  public LinearLayout normalModeLayout;

  public LinearLayout altModeLayout;

  public SwitchCompat pictureFlipSwitch;

  public SwitchCompat mirrorSwitch;

  public SwitchCompat showTimeSwitch;

  public SwitchCompat showNameSwitch;

  public SwitchCompat inversionSwitch;

  public String deviceId;

  public int channelNo;

  /**
   * This comes from the "reversion" extra. After a successful read, 1 shows the alternate layout
   * group and any other value shows the normal one.
   */
  public int reversionType;

  public GoSee09Application app;

  public GoSee09VideoImageInfo imageInfo;

  public void onViewClicked(View view) {
    // Clicks before a successful read do nothing, since the save reuses the read's value bean.
    if ((imageInfo != null) && (imageInfo.getResult() == 1)) {
      switch (view.getId()) {
        case R.id.id__switch_picture_flip:
        case R.id.id__switch_mirror_flip:
        case R.id.id__switch_show_time:
        case R.id.id__switch_show_name:
        case R.id.id__switch_inversion:
          // All five cases save every switch at once, so one tap also sends the other four states
          // as the UI currently shows them.
          saveImageControl();
          break;
      }
    }
  }

  @Override
  public void initView(Bundle bundle) {
    app = ((GoSee09Application) this.getApplicationContext());
    super.initView(bundle);
    deviceId = getIntent().getStringExtra("currentId");
    channelNo = getIntent().getIntExtra("dev_ch_no", 0);
    // Missing extras default to 0, which gives channel 0 and the normal layout group.
    reversionType = getIntent().getIntExtra("reversion", 0);
    // The reply handling in requestImageControl uses all seven of these views, so they are looked
    // up before the read starts.
    normalModeLayout = findViewById(R.id.id__ll_normal_mode);
    altModeLayout = findViewById(R.id.id__ll_reversion_mode);
    pictureFlipSwitch = findViewById(R.id.id__switch_picture_flip);
    mirrorSwitch = findViewById(R.id.id__switch_mirror_flip);
    showTimeSwitch = findViewById(R.id.id__switch_show_time);
    showNameSwitch = findViewById(R.id.id__switch_show_name);
    inversionSwitch = findViewById(R.id.id__switch_inversion);

    requestImageControl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.gosee09_activity_image_control;
  }

  private void requestImageControl() {
    showLoading("");

    new Thread() {
      @Override
      public void run() {
        if (!TextUtils.isEmpty(deviceId)) {
          DeviceSession session = app.getAppComponent();
          GoSee09VideoImageInfo info = new GoSee09VideoImageInfo();
          // Operation 13 with request type 0 and only the channel set is the query; the save uses
          // the same operation with type 1.
          info.setOperation(13);
          info.setRequest_Type(0);
          info.setValue(new GoSee09VideoImageInfo.ValueBean().setChannel(channelNo));
          String cmd = info.toString();
          DevResponse result = session.callCustomFunc(deviceId, 0x10203, cmd.getBytes());
          runOnUiThread(
                  () -> {
                    if ((result == null) || (result.ret == -1)) {
                      GoSee09ToastUtil.show(GoSee09AcDevImageControl.this,
                              R.string.s_get_failed);
                    } else {
                      imageInfo = JSON.parseObject(result.responseJson, GoSee09VideoImageInfo.class);
                      if (imageInfo != null) {
                        if ((imageInfo.getResult() == 1)) {
                          // The layout groups switch only on a successful read, so on failure
                          // their visibility stays as inflated.
                          if (reversionType == 1) {
                            normalModeLayout.setVisibility(View.GONE);
                            altModeLayout.setVisibility(View.VISIBLE);
                          } else {
                            normalModeLayout.setVisibility(View.VISIBLE);
                            altModeLayout.setVisibility(View.GONE);
                          }

                          // Each option is stored as an int where 1 means on; any other value,
                          // such as 2, leaves the switch off.
                          inversionSwitch.setChecked((imageInfo.getValue().getInversion() == 1));
                          pictureFlipSwitch.setChecked((imageInfo.getValue().getPictureFlip() == 1));
                          mirrorSwitch.setChecked((imageInfo.getValue().getMirror() == 1));
                          showNameSwitch.setChecked((imageInfo.getValue().getEnable_name() == 1));
                          showTimeSwitch.setChecked((imageInfo.getValue().getEnable_time() == 1));
                        } else {
                          GoSee09ToastUtil.show(GoSee09AcDevImageControl.this,
                                  R.string.s_get_failed);
                        }
                      } else {
                        GoSee09ToastUtil.show(GoSee09AcDevImageControl.this,
                                R.string.s_get_failed);
                      }
                    }
                    dismissLoading();
                  }
          );
        }

        super.run();
      }
    }.start();
  }

  /**
   * Copies each switch into the read's value bean as 1 or 0 and sends it as request type 1. For
   * example, mirror on and the rest off gives mirror 1 and the other four 0. Bean fields that no
   * switch covers go back as read. The reply only drives a toast: imageInfo is not updated, and a
   * failure leaves the switches as the user set them.
   */
  public final void saveImageControl() {
    showLoading("");

    new Thread() {
      @Override
      public void run() {
        if (!TextUtils.isEmpty(deviceId)) {
          DeviceSession session = app.getAppComponent();
          GoSee09VideoImageInfo info = new GoSee09VideoImageInfo();
          info.setValue(imageInfo.getValue());
          info.setOperation(13);
          info.setRequest_Type(1);

          info.getValue().setInversion(inversionSwitch.isChecked() ? 1 : 0);
          info.getValue().setPictureFlip(pictureFlipSwitch.isChecked() ? 1 : 0);
          info.getValue().setMirror(mirrorSwitch.isChecked() ? 1 : 0);
          info.getValue().setEnable_name(showNameSwitch.isChecked() ? 1 : 0);
          info.getValue().setEnable_time(showTimeSwitch.isChecked() ? 1 : 0);
          String cmd = info.toString();
          // This is a blocking call, made here on the worker thread.
          DevResponse result = session.callCustomFunc(deviceId, 0x10203, cmd.getBytes());
          runOnUiThread(
                  () -> {
                    if ((result == null) || (result.ret == -1)) {
                      GoSee09ToastUtil.show(GoSee09AcDevImageControl.this,
                              R.string.s_get_failed);
                    } else {
                      GoSee09VideoImageInfo newInfo = JSON
                              .parseObject(result.responseJson, GoSee09VideoImageInfo.class);
                      if ((newInfo != null) && (newInfo.getResult() == 1)) {
                        GoSee09ToastUtil.show(GoSee09AcDevImageControl.this,
                                R.string.modify_s_success);
                      } else {
                        GoSee09ToastUtil.show(GoSee09AcDevImageControl.this,
                                R.string.s_get_failed);
                      }
                    }
                    dismissLoading();
                  }
          );
        }

        super.run();
      }
    }.start();
  }
}
