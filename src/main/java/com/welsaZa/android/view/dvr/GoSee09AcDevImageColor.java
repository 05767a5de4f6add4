/*
 * Edits four image values of one device channel, shown as brightness, saturation, contrast and
 * resolution. On start it reads the current values through the device session on a worker thread,
 * stores the parsed reply in imageInfo and moves four sliders to them; each slider change writes
 * its number into the matching label. Save sends the slider values back, and restore sends custom
 * set to 0. Both reuse the stored reply, so they run only after a read with result 1. Device calls
 * run off the UI thread, and all view work is posted back with runOnUiThread.
 */
package com.welsaZa.android.view.dvr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.PublicLibs.Realview.GoSee09VideoImageInfo;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.alibaba.fastjson.JSON;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import device.DeviceSession;

import java.util.List;

import top.kdzn.gosee.android.R;

public class GoSee09AcDevImageColor extends GoSee09WithBackActivity {
  public TextView brightnessText;

  public TextView saturationText;

  public TextView contrastText;

  public TextView resolutionText;

  /**
   * The binding fixes the order as brightness, saturation, contrast, resolution; every index read
   * in this class relies on it.
   */
  public List<AppCompatSeekBar> seekBars;

  public GoSee09Application app;
  public String deviceId;
  public int channelNo;
  /**
   * Holds the last parsed read reply. It is null until a read parses and is replaced by each read,
   * while saves parse into a local object instead.
   */
  public GoSee09VideoImageInfo imageInfo;
  public int reversionType;

  public void onViewClicked(View view) {
    // Clicks are ignored until a read has succeeded, since both the save and the restore start
    // from that read.
    if ((imageInfo != null) && (imageInfo.getResult() == 1)) {
      switch (view.getId()) {
        case R.id.id__restore:
          saveImageColor(true);
          break;
        case R.id.id__save:
          saveImageColor(false);
          break;
      }
    }
  }

  @Override
  public void initView(Bundle bundle) {
    app = ((GoSee09Application) this.getApplicationContext());
    super.initView(bundle);
    // Missing extras give a null device id, which the worker threads treat as nothing to send, and
    // channel 0.
    deviceId = getIntent().getStringExtra("currentId");
    channelNo = getIntent().getIntExtra("dev_ch_no", 0);

    for (AppCompatSeekBar seekbar : seekBars) {
      seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean isUser) {
          switch (bar.getId()) {
            case R.id.seek_brightness:
              brightnessText.setText(String.valueOf(progress));
              break;
            case R.id.seek_saturation:
              saturationText.setText(String.valueOf(progress));
              break;
            case R.id.seek_resolution:
              resolutionText.setText(String.valueOf(progress));
              break;
            case R.id.seek_contrast:
              contrastText.setText(String.valueOf(progress));
              break;
          }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
      });
    }

    requestImageInfo();
  }

  @Override
  public int getLayoutId() {
    return R.layout.gosee09_activity_image_color;
  }

  /**
   * Sends request type 0 carrying only the channel. On a reply with result 1, the value bean fills
   * the sliders in binding order; for example, a brightness of 40 moves slider 0 to 40 and its
   * label shows "40". A null reply, a ret of -1, an unparsed reply or a non-1 result each show the
   * failure toast.
   */
  public final void requestImageInfo() {
    showLoading("");

    new Thread() {
      @Override
      public void run() {
        if (!TextUtils.isEmpty(deviceId)) {
          DeviceSession session = app.getAppComponent();
          GoSee09VideoImageInfo info = new GoSee09VideoImageInfo();
          info.setOperation(20);
          info.setRequest_Type(0);
          info.setValue(new GoSee09VideoImageInfo.ValueBean().setChannel(channelNo));
          String cmd = info.toString();
          // This is a blocking device call, which is why it runs on this worker thread and not on
          // the UI thread.
          DevResponse result = session.callCustomFunc(deviceId, 0x10203, cmd.getBytes());
          runOnUiThread(
                  () -> {
                    if ((result == null) || (result.ret == -1)) {
                      GoSee09ToastUtil.show(GoSee09AcDevImageColor.this,
                              R.string.s_get_failed);
                    } else {
                      // The reply is stored even when its result is not 1, so onViewClicked sees
                      // the failed result and keeps ignoring clicks.
                      imageInfo = JSON.parseObject(result.responseJson, GoSee09VideoImageInfo.class);
                      if ((imageInfo != null) && (imageInfo.getResult() == 1)) {
                        GoSee09VideoImageInfo.ValueBean value = imageInfo.getValue();
                        if (value != null) {
                          seekBars.get(0).setProgress(value.getBrightness());
                          seekBars.get(1).setProgress(value.getSaturation());
                          seekBars.get(2).setProgress(value.getContrast());
                          seekBars.get(3).setProgress(value.getResolution());
                        }
                      } else {
                        GoSee09ToastUtil.show(GoSee09AcDevImageColor.this,
                                R.string.s_get_failed);
                      }
                    }
                    dismissLoading();
                  }
          );
        } else {
          // With no device id nothing is sent, and only the loading indicator is dismissed.
          runOnUiThread(() -> dismissLoading());
        }

        super.run();
      }
    }.start();
  }

  /**
   * For restore, only custom is set to 0 and the slider values are not copied in. For save, custom
   * is 1 and all four slider values overwrite the bean. Either way request type 1 is sent, and the
   * reply is parsed into a local object, so imageInfo keeps the read.
   */
  public final void saveImageColor(boolean checkedRestore) {
    showLoading("");

    new Thread() {
      @Override
      public void run() {
        if (!TextUtils.isEmpty(deviceId)) {
          DeviceSession session = app.getAppComponent();
          GoSee09VideoImageInfo info = new GoSee09VideoImageInfo();
          // Starts from the read's value object, so fields returned by the read are sent back
          // along with the edited ones; a read without one starts from the channel alone.
          info.setValue(imageInfo.getValue() != null ? imageInfo.getValue() : new GoSee09VideoImageInfo.ValueBean().setChannel(channelNo));
          info.setOperation(20);
          info.setRequest_Type(1);
          if (checkedRestore) {
            info.getValue().setCustom(0);
          } else {
            info.getValue().setCustom(1);
            info.getValue().setBrightness(seekBars.get(0).getProgress());
            info.getValue().setSaturation(seekBars.get(1).getProgress());
            info.getValue().setContrast(seekBars.get(2).getProgress());
            info.getValue().setResolution(seekBars.get(3).getProgress());
          }
          String cmd = info.toString();
          DevResponse result = session.callCustomFunc(deviceId, 0x10203, cmd.getBytes());
          runOnUiThread(
                  () -> {
                    if ((result == null) || (result.ret == -1)) {
                      GoSee09ToastUtil.show(GoSee09AcDevImageColor.this,
                              R.string.s_get_failed);
                    } else {
                      GoSee09VideoImageInfo newInfo = JSON
                              .parseObject(result.responseJson, GoSee09VideoImageInfo.class);
                      if ((newInfo != null) && (newInfo.getResult() == 1)) {
                        GoSee09ToastUtil.show(GoSee09AcDevImageColor.this,
                                R.string.modify_s_success);
                        if (checkedRestore) {
                          // After a successful restore the sliders are shown at 50 locally,
                          // without reading the device again.
                          seekBars.get(0).setProgress(50);
                          seekBars.get(1).setProgress(50);
                          seekBars.get(2).setProgress(50);
                          seekBars.get(3).setProgress(50);
                        }
                      } else {
                        GoSee09ToastUtil.show(GoSee09AcDevImageColor.this,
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
