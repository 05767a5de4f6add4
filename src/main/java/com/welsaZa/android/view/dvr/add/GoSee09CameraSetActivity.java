/*
 * Shows the settings menu for one device channel, passed in as a serialized play node, and opens
 * the alarm, advanced, picture-control and recording-plan screens from it. On creation it connects
 * to the device on a background thread and reads the version into a DevInfo. For versions of 535
 * or more it also requests ability-level JSON, which decides which rows are visible and which
 * alarm screen opens. Layout changes return to the main thread through runOnUiThread, and the
 * version result returns through the handler, where it sets planUnsupported. Renaming goes through
 * a dialog and a device set request, and the device session is released on destroy.
 */
package com.welsaZa.android.view.dvr.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.PublicLibs.Realview.GoSee09DevAbilityLevel;
import com.PublicLibs.Realview.GoSee09DevSetRequest;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.GoSee09ReqDevAbilityLevel;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.view.dvr.AcGoSee09MultiAlarmSettings;
import com.welsaZa.android.view.dvr.GoSee09AcAlertSettings;
import com.welsaZa.android.view.dvr.GoSee09AcDevAdvanceSettings;
import com.welsaZa.android.view.dvr.GoSee09AcDevImageControl;
import com.welsaZa.android.view.dvr.GoSee09VideoPlanActivity;

import device.DeviceSession;

import androidx.annotation.NonNull;

import java.util.List;

import util.Logger;

import core.Callback;
import core.DeviceOperation;

import util.BackgroundRunner;

import org.greenrobot.eventbus.EventBus;

import top.kdzn.gosee.android.R;

import event.DeviceUpdateEvent;

public class GoSee09CameraSetActivity extends GoSee09WithBackActivity {

  /**
   * Filled by the view binding class, which attaches lampLayout to the advanced-setting row, so
   * hiding it hides that row.
   */
  public TextView titleView;
  public LinearLayout pictureControlLayout;
  public LinearLayout lampLayout;

  /**
   * Application whose app component supplies the DeviceSession used for connecting, sending
   * commands and releasing.
   */
  public GoSee09Application application;
  public GoSee09PlayNode playNode;
  public DevInfo devInfo;
  /**
   * Null until the background ability request succeeds, so click handling checks it before reading
   * its value.
   */
  public GoSee09DevAbilityLevel abilityLevel;
  /**
   * True when the loaded version is below 535; it stays false until the version arrives.
   */
  public boolean planUnsupported;

  /**
   * devInfo doubles as a started flag: a non-null value means a load is running or done, so
   * repeated calls do not reconnect. onDevVersionLoaded resets it to null on failure, so a later
   * call can retry.
   */
  public final void initDevInfo(){
    if(devInfo == null){
      devInfo = new DevInfo();
      showLoading();
      BackgroundRunner.execute(this::loadDevAbilityLevel);
    }
  }

  /**
   * Runs on the UI thread right after abilityLevel is parsed, so abilityLevel is not null here. A
   * null value object leaves the picture row unchanged but hides the lamp row.
   */
  private void updateLayoutVisibility(){
    GoSee09DevAbilityLevel.ValueBean valueBean = abilityLevel.getValue();

    // 1、画面控制
    if(valueBean != null){
      int pictureCtrl = valueBean.getPicture_Ctrl();
      // A Picture_Ctrl of 1 shows the row; any other value, including 0, hides it.
      if(pictureCtrl == 1){
        pictureControlLayout.setVisibility(View.VISIBLE);
      }else{
        pictureControlLayout.setVisibility(View.GONE);
      }
    }

    // 2、灯光控制
    if(valueBean != null){
      int lampControl = valueBean.getLamp_Light();
      // A device-wide Lamp_Light of 1 wins and returns early, skipping the per-channel check.
      if(lampControl == 1){
        lampLayout.setVisibility(View.VISIBLE);
        return;
      }
      // 判断是否支持灯光控制呢
      List<Integer> lightConf =  valueBean.getLight_Conf();
      // Light_Conf is indexed by channel number. For channel 2 and list [0, 0, 1], size 3 exceeds
      // 2 and element 2 is 1, so the row shows. With list [0, 1] the size check fails, and the row
      // is hidden instead of the lookup throwing.
      if(lightConf != null && lightConf.size() > playNode.getDev_ch_no()){
        if(lightConf.get(playNode.getDev_ch_no()) == 1){
          lampLayout.setVisibility(View.VISIBLE);
          return;
        }
      }
    }
    // Reached when no rule above showed the row, including when the value object is null.
    lampLayout.setVisibility(View.GONE);
  }

  /**
   * Runs on the main thread with the connection result; code 0 means the connection succeeded and
   * devInfo holds the version.
   */
  public final void onDevVersionLoaded(int code) {
    hideLoading();
    if(code == 0){
      Logger.log("devVersion: " + devInfo.usDevVerNo);
      // Example: version 534 sets planUnsupported, so the recording-plan row shows a not-supported
      // toast; 535 and above open the plan screen.
      if(devInfo.usDevVerNo < 535){
        planUnsupported = true;
      }else{
        planUnsupported = false;
      }
    }else{
      devInfo = null;
      GoSee09ToastUtil.show(getActivity(), R.string.get_dev_versions__failed);
    }
  }

  /**
   * Runs on the background thread started by initDevInfo; connectDevice fills devInfo, whose
   * version gates the ability request that follows.
   */
  public final void loadDevAbilityLevel() {
    // 1、连接设备
    int code;
    DeviceSession dSession = application.getAppComponent();
    code = dSession.connectDevice(playNode.getConnParams(), devInfo);
    // 2、获取设备能力级
    if (devInfo.usDevVerNo >= 535) {
      GoSee09ReqDevAbilityLevel reqDevAbilityLevel = new GoSee09ReqDevAbilityLevel();
      reqDevAbilityLevel.setOperation(109);
      reqDevAbilityLevel.setRequest_Type(0);
      DevResponse result = dSession.sendCommand(playNode.getConnParams(), 66051, reqDevAbilityLevel.toBytes());
      // A null response or a ret of -1 leaves abilityLevel untouched and the layout as inflated.
      if(result != null && result.ret != -1){
        abilityLevel = JSON.parseObject(result.responseJson, GoSee09DevAbilityLevel.class);
        runOnUiThread(this::updateLayoutVisibility);
      }
    }
    // 最后回调
    int finalCode = code;
    // The connection result is reported even when the ability request was skipped or failed.
    handler.post(() -> onDevVersionLoaded(finalCode));
  }

  private void modifyDeviceName(final String name) {
    GoSee09DevSetRequest devRequest = new GoSee09DevSetRequest();
    devRequest.setPlayNode(playNode);
    devRequest.setDevName(name);
    // showResultToast receives the callback's Integer in both branches; only success changes the
    // stored name.
    DeviceOperation.sendDevSetRequest(devRequest, new Callback.ResultCallback<Integer, Integer>() {

          @Override
          public void onSuccess(Integer result) {
            hideLoading();
            showResultToast(result);
            // Updates the node in memory and the title, then posts a DeviceUpdateEvent so EventBus
            // subscribers see the new name.
            playNode.setName(name);
            titleView.setText(playNode.getName());
            EventBus.getDefault().post(new DeviceUpdateEvent(playNode));
          }

          @Override
          public void onFailure(Integer result) {
            hideLoading();
            showResultToast(result);
          }
        });
  }

  private void showRenameDialog() {
    MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
        .title(R.string.modify_s_nickname)
        .input("", playNode.getName(), new MaterialDialog.InputCallback() {
          @Override
          public void onInput(@NonNull MaterialDialog materialDialog, CharSequence input) {

          }
        }).cancelable(true).positiveText(R.string.confirms_)
        .negativeText(R.string.strings__cancel)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction action) {
            String inputName = materialDialog.getInputEditText().getText().toString();
            Logger.debug("输入的内容=" + inputName);
            // Empty input shows a hint and closes the dialog without sending a request.
            if (TextUtils.isEmpty(inputName)) {
              Toast.makeText(getActivity(), top.kdzn.gosee.android.R.string.sensor_s_inputname_hint, Toast.LENGTH_SHORT)
                  .show();
              materialDialog.dismiss();
            } else {
              modifyDeviceName(inputName);
            }
          }
        })
        .onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction action) {
            materialDialog.dismiss();
          }
        }).build();
    dialog.show();
  }

  public static void start(Activity activity, GoSee09PlayNode playNode) {
    Intent intent = new Intent(activity, GoSee09CameraSetActivity.class);
    Bundle bundle = new Bundle();
    // Stored under "node", the key parseIntent reads back; request code 1 is what the caller
    // receives with the result.
    bundle.putSerializable("node", playNode);
    intent.putExtras(bundle);
    activity.startActivityForResult(intent, 1);
  }

  @Override
  public int getLayoutId() {
    return top.kdzn.gosee.android.R.layout.gosee09_activity_camera_set;
  }

  @Override
  public boolean parseIntent(Intent intent){
    // The node must be in the intent, since initViews and the click handlers dereference playNode.
    playNode = (GoSee09PlayNode)intent.getSerializableExtra("node");
   return super.parseIntent(intent);
  }

  @Override
  public void initData() {
    super.initData();
    // Set before initDevInfo, whose background task reads application.
    application = (GoSee09Application) getApplicationContext();
    initDevInfo();
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    super.initViews(savedInstanceState);
    titleView.setText(playNode.getName());
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the device session used by loadDevAbilityLevel once the screen is destroyed.
    application.getAppComponent().release();
  }

  /**
   * Each branch builds an intent for its row. Rename returns early because it opens a dialog
   * instead, and the plan branch may leave intent null so that nothing starts.
   */
  public void onViewClicked(View view) {
    Intent intent = null;
    switch (view.getId()) {
      case R.id.id__ll_common_alarm:
        // 如果支持多报警，就进入多报警界面
        if(abilityLevel != null && abilityLevel.getValue() != null){
          // An Enable_Milti_Alarm of 1 opens the multi-alarm screen; any other value, or missing
          // ability data, opens the single alert screen.
          if(abilityLevel.getValue().getEnable_Milti_Alarm() == 1){
            intent = new Intent(this, AcGoSee09MultiAlarmSettings.class);
          }else{
            intent = new Intent(this, GoSee09AcAlertSettings.class);
          }
        }else{
          intent = new Intent(this, GoSee09AcAlertSettings.class);
        }
        intent.putExtra("currentId", playNode.getConnParams());
        intent.putExtra("sDevId", playNode.node.sDevId);
        intent.putExtra("dwNodeId", playNode.node.dwNodeId);
        intent.putExtra("deviceName", playNode.getName());
        break;
      case R.id.id__ll_modify_name:
        showRenameDialog();
        return;
      case R.id.id__ll_video_advance_setting:
        // 高级设置
        intent = new Intent(this, GoSee09AcDevAdvanceSettings.class);
        intent.putExtra("currentId", playNode.getConnParams());
        intent.putExtra("dev_ch_no", playNode.dev_ch_no);
        intent.putExtra("deviceName", playNode.getName());
        // abilityLevel may still be null here if the request was skipped or failed.
        intent.putExtra("devAbilityLevel", abilityLevel);
        break;
      case R.id.id__ll_video_image_control:
        // 画面控制
        intent = new Intent(this, GoSee09AcDevImageControl.class);
        intent.putExtra("currentId", playNode.getConnParams());
        if(abilityLevel != null && abilityLevel.getValue() != null){
          // The inversion flag is sent only when ability data exists; otherwise the extra is
          // absent.
          intent.putExtra("reversion", abilityLevel.getValue().getEnable_Inversion());
        }
        intent.putExtra("dev_ch_no", playNode.dev_ch_no);
        intent.putExtra("deviceName", playNode.getName());
        break;
      case R.id.id__ll_video_plan:
        if(!planUnsupported){
          intent = new Intent(this, GoSee09VideoPlanActivity.class);
          intent.putExtra("currentId", playNode.getConnParams());
          // The plan screen gets the parent node id, while the alarm screen above gets the node's
          // own id.
          intent.putExtra("dwNodeId", playNode.node.dwParentNodeId);
          intent.putExtra("iChNo", playNode.getDev_ch_no());
        }else{
          GoSee09ToastUtil.show(this, R.string.dev_nots__support);
        }
        break;
    }
    if(intent != null){
      startActivity(intent);
    }
  }
}
