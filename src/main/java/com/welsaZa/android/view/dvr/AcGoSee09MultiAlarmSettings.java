/*
 * Shows and edits the alarm options of one device channel. initViews binds the views, reads the
 * intent extras and resolves playNode, then starts two independent loads. queryAlarmSettings
 * fetches the cloud push setting for the notify switch. loadAlarmSettings reads the channel's
 * MultiChannelAlarm from the device into the static currentAlarm and fills the rows from it. Each
 * switch click or returned level edits currentAlarm in place, and pushAlarmSettings writes the
 * whole object back. Worker threads and request callbacks report through handler messages, which
 * show toasts and dismiss the loading indicator.
 */
package com.welsaZa.android.view.dvr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.TAlarmSetInfor;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.PublicLibs.Realview.GoSee09ChannelInfoReq;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.PublicLibs.Realview.MultiChannelAlarm;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.webbean.GoSee09ChannelInfoRep;

import api.AlarmCloseTask;
import api.AlarmOpenTask;

import core.Callback;

import util.AppUtils;
import util.DevListCache;

import task.PendingTask;

import api.ApiClient;
import device.DeviceSession;

import androidx.annotation.NonNull;

import event.DeviceUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import top.kdzn.gosee.android.R;

/**
 * 报警布防的多个选项
 */
public class AcGoSee09MultiAlarmSettings extends com.welsaZa.android.view.GoSee09WithBackActivity {

    /**
     * Codes that reach handler. Codes with no case there, such as MSG_QUERY_FAILED and
     * MSG_LOAD_FAILED, only dismiss the loading indicator and leave the views as they were.
     */
    public static final int MSG_SAVE_OK = 0;
    public static final int MSG_REVERT_NOTIFY = 1;
    public static final int MSG_SAVE_DONE = 2;
    public static final int MSG_SAVE_FAILED = 3;
    public static final int MSG_LOAD_OK = 4;
    public static final int MSG_QUERY_FAILED = 5;
    public static final int MSG_RESERVED = 6;
    public static final int MSG_LOAD_FAILED = 7;

    /**
     * Cloud alarm record that queryAlarmSettings takes from the first device in its response. It
     * is read only when MSG_LOAD_OK arrives, and that message is sent only after it is set.
     */
    public TAlarmSetInfor alarmInfo;
    public SwitchCompat notifySwitch;
    /**
     * currentId addresses the device for callCustomFunc, and devId is used for the cloud calls.
     * Both come from intent extras in initViews and are null when the extra is absent.
     */
    public String deviceName, currentId, devId;
    public TextView nameText, motionLevelText;
    /**
     * Resolved in initViews from the dwNodeId extra. Its channel number selects the channel that
     * loadAlarmSettings reads, and it is attached to every DeviceUpdateEvent posted from here and
     * from SmartTrackCallback.
     */
    public GoSee09PlayNode playNode;

    public PendingTask pendingTask;

    public SwitchCompat motionSwitch, videoHideSwitch, videoLoseSwitch, humanSwitch, vehicleSwitch, petSwitch, packageSwitch;
    public SwitchCompat smartTrackSwitch;
    public TextView humanLevelText, vehicleLevelText, videoHideLevelText;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_OK:
                    GoSee09ToastUtil.show(AcGoSee09MultiAlarmSettings.this, R.string.modify_s_success);
                    break;
                case MSG_REVERT_NOTIFY:
                    // The click has already flipped the switch, so flipping it again restores the
                    // state the cloud still holds.
                    notifySwitch.setChecked(!notifySwitch.isChecked());
                    GoSee09ToastUtil.show(AcGoSee09MultiAlarmSettings.this, R.string.modify_s_failed);
                    break;
                case MSG_SAVE_DONE:
                    GoSee09ToastUtil.show(AcGoSee09MultiAlarmSettings.this, R.string.modify_s_success);
                    break;
                case MSG_SAVE_FAILED:
                    GoSee09ToastUtil.show(AcGoSee09MultiAlarmSettings.this, R.string.modify_s_failed);
                    break;
                case MSG_LOAD_OK:
                    boolean notifyOn = false;
                    // Notifications count as on only when the record has alarms set (bIfSetAlarm
                    // equal to 1) and AppUtils also reports them on. Any other value leaves the
                    // switch off.
                    if (alarmInfo.bIfSetAlarm == 1) {
                        notifyOn = AppUtils.isAlarmNotifyOn(AcGoSee09MultiAlarmSettings.this, alarmInfo);
                    }
                    notifySwitch.setChecked(notifyOn);
                    break;
            }
            //刷新界面
            AcGoSee09MultiAlarmSettings.this.dismissLoading();
        }
    };
    public final int channelLimit = 13;

    /**
     * 用户操作事件监听
     *
     * @param view
     */
    public final void toggleNotify(final View view) {
        // The push client id is passed to the open and close tasks. When it is empty nothing is
        // sent and no loading is shown, and the switch keeps the state the click gave it.
        String token = PushManager.getInstance().getClientid(this);
        if (!TextUtils.isEmpty(token)) {
            // The switch toggles before this listener runs, so its checked state is the state
            // being requested: checked opens alarm push and unchecked closes it.
            if (notifySwitch.isChecked()) {
                AlarmOpenTask notifyAlarmRequest = new AlarmOpenTask(this, devId, token, playNode, new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        dismissLoading();
                        // what 0 is the cloud's success; anything else flips the switch back
                        if (msg.what != 0) {
                            handler.sendEmptyMessage(MSG_REVERT_NOTIFY);
                            return;
                        }
                        GoSee09ToastUtil.show(AcGoSee09MultiAlarmSettings.this, R.string.modify_s_success);
                        // Tells other screens that the alarm flag is now 1; the close branch posts
                        // 0 instead.
                        DeviceUpdateEvent event = new DeviceUpdateEvent(playNode).withAlarmFlag(1);
                        EventBus.getDefault().post(event);
                        super.handleMessage(msg);
                    }
                });
                notifyAlarmRequest.send();
            } else {
                AlarmCloseTask notifyAlarmRequest = new AlarmCloseTask(this, devId, token, playNode, new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        dismissLoading();
                        if (msg.what != 0) {
                            handler.sendEmptyMessage(MSG_REVERT_NOTIFY);
                            return;
                        }
                        GoSee09ToastUtil.show(AcGoSee09MultiAlarmSettings.this, R.string.modify_s_success);
                        DeviceUpdateEvent event = new DeviceUpdateEvent(playNode).withAlarmFlag(0);
                        EventBus.getDefault().post(event);
                        super.handleMessage(msg);
                    }
                });
                notifyAlarmRequest.send();
            }
            // Shown for either branch; both task callbacks dismiss it.
            showLoading();
        }
    }

    /**
     * 查询报警布防信息
     */
    @SuppressLint("HandlerLeak")
    public void queryAlarmSettings() {
        this.showLoading();
        ApiClient.getInstance().queryAlarmSettings(this.devId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResponseQueryAlarmSettings response = (ResponseQueryAlarmSettings) msg.obj;
                // A result counts only with header code 200 and at least one device, and only the
                // first device's record becomes alarmInfo. Every other outcome, including a null
                // msg.obj, sends MSG_QUERY_FAILED, which leaves the notify switch as it was laid
                // out.
                if (response != null && response.h != null) {
                    if (response.h.e == 200 && response.b != null && response.b.devs != null && response.b.devs.length > 0) {
                        alarmInfo = TAlarmSetInfor.toTAlarmSetInfor(response.b.devs[0]);
                        AcGoSee09MultiAlarmSettings.this.handler.sendEmptyMessage(MSG_LOAD_OK);
                    } else {
                        AcGoSee09MultiAlarmSettings.this.handler.sendEmptyMessage(MSG_QUERY_FAILED);
                    }
                } else {
                    AcGoSee09MultiAlarmSettings.this.handler.sendEmptyMessage(MSG_QUERY_FAILED);
                }
                super.handleMessage(msg);
            }
        });
    }

    public GoSee09Application app;
    public static MultiChannelAlarm currentAlarm;

    /**
     * Reads the channel's alarm options from the device on a worker thread. Nothing is read when
     * currentId is empty. playNode must already be resolved, because the thread reads its channel
     * number.
     */
    public final void loadAlarmSettings() {
        // the settings of a device opened before are not this device's
        currentAlarm = null;
        if (!TextUtils.isEmpty(this.currentId)) {
            this.showLoading();
            Thread thread = new Thread() {
                @Override
                public void run() {
                    DeviceSession session = app.getAppComponent();

                    // 读取当前通道的报警设置
                    GoSee09ChannelInfoReq request = new GoSee09ChannelInfoReq();
                    request.setOperation(112);
                    // Request type 0 reads, per the note in pushAlarmSettings, which sends the
                    // edited object through the same function 66051 with type 1.
                    request.setRequest_Type(0);
                    GoSee09ChannelInfoReq.ValueBean valueBean = new GoSee09ChannelInfoReq.ValueBean();
                    valueBean.setChannel(playNode.getDev_ch_no());
                    request.setValue(valueBean);

                    Gson gson = new Gson();
                    String inputJson = gson.toJson(request);

                    DevResponse devResponse = session.callCustomFunc(currentId, 66051, inputJson.getBytes());
                    // With no response or ret -1, MSG_LOAD_FAILED only dismisses loading.
                    // currentAlarm stays null, so every later switch edit and level push is
                    // ignored.
                    if (devResponse == null || devResponse.ret == -1) {
                        handler.sendEmptyMessage(MSG_LOAD_FAILED);
                        super.run();

                        return;
                    }

                    // JSON字符串转JSON对象
                    MultiChannelAlarm alarm = JSON.parseObject(devResponse.responseJson, MultiChannelAlarm.class);

                    // Result 1 means success. apply() touches views, so it is posted to the UI
                    // thread, with the settings it shows; a failed read leaves none.
                    if (alarm != null && alarm.getResult() == 1) {
                        AcGoSee09MultiAlarmSettings.this.runOnUiThread(() -> {
                            currentAlarm = alarm;
                            apply();
                        });
                    } else {
                        handler.sendEmptyMessage(MSG_LOAD_FAILED);
                    }
                    super.run();
                }

                // Runs on the UI thread. For each option the device returned, its switch is on
                // exactly when enable is 1. A level above 0 shows levelNames[level - 1], so level
                // 3 shows the third name, and a level of 0 or below hides the level row. An option
                // missing from the response hides its whole row. Rows are only ever hidden here,
                // except the motion timer row, which follows whether a timer exists.
                private void apply() {
                    MultiChannelAlarm.Enable motion = currentAlarm.getValue().getMotion();
                    if (motion != null) {
                        motionSwitch.setChecked(currentAlarm.getValue().getMotion().getEnable() == 1);
                        if (currentAlarm.getValue().getMotion().getLevel() > 0)
                            motionLevelText.setText(levelNames[currentAlarm.getValue().getMotion().getLevel() - 1]);
                        else
                            findViewById(R.id.ll_motion_level).setVisibility(View.GONE);

                        // setTimer acts on this row, so it is shown only when the device sent a
                        // motion timer.
                        if (currentAlarm.getValue().getMotion().getTimer() != null) {
                            findViewById(R.id.ll_motion_timer).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ll_motion_timer).setVisibility(View.GONE);
                        }
                    } else {
                        findViewById(R.id.cl_motion).setVisibility(View.GONE);
                    }
                    MultiChannelAlarm.Enable videoLose = currentAlarm.getValue().getVideoLose();
                    if (videoLose != null) {
                        videoLoseSwitch.setChecked(currentAlarm.getValue().getVideoLose().getEnable() == 1);
                    } else {
                        findViewById(R.id.rl_video_loss).setVisibility(View.GONE);
                    }
                    MultiChannelAlarm.Enable human = currentAlarm.getValue().getHuman();
                    if (human != null) {

                        humanSwitch.setChecked(currentAlarm.getValue().getHuman().getEnable() == 1);

                        if (currentAlarm.getValue().getHuman().getLevel() > 0)
                            humanLevelText.setText(levelNames[currentAlarm.getValue().getHuman().getLevel() - 1]);
                        else
                            findViewById(R.id.ll_human_motion_level).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.cl_human_motion).setVisibility(View.GONE);
                    }
                    MultiChannelAlarm.Enable vehicle = currentAlarm.getValue().getVehicle();
                    if (vehicle != null) {
                        vehicleSwitch.setChecked(currentAlarm.getValue().getVehicle().getEnable() == 1);
                        if (currentAlarm.getValue().getVehicle().getLevel() > 0)
                            vehicleLevelText.setText(levelNames[currentAlarm.getValue().getVehicle().getLevel() - 1]);
                        else
                            findViewById(R.id.ll_vehicle_motion_level).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.cl_vehicle_motion).setVisibility(View.GONE);
                    }
                    MultiChannelAlarm.Enable smartTrack = currentAlarm.getValue().getSmartTrack();
                    if (smartTrack != null) {
                        smartTrackSwitch.setChecked(currentAlarm.getValue().getSmartTrack().getEnable() == 1);
                    } else {
                        findViewById(R.id.rl_smart_track).setVisibility(View.GONE);
                    }
                    MultiChannelAlarm.Enable videoBlind = currentAlarm.getValue().getVideoBlind();
                    if (videoBlind != null) {
                        videoHideSwitch.setChecked(currentAlarm.getValue().getVideoBlind().getEnable() == 1);
                        if (currentAlarm.getValue().getVideoBlind().getLevel() > 0)
                            videoHideLevelText.setText(levelNames[currentAlarm.getValue().getVideoBlind().getLevel() - 1]);
                        else {
                            findViewById(R.id.ll_video_hide_level).setVisibility(View.GONE);
                        }
                    } else {
                        findViewById(R.id.cl_video_hide).setVisibility(View.GONE);
                    }
                    MultiChannelAlarm.Enable petDetect = currentAlarm.getValue().getPet_detect();
                    if (petDetect != null) {
                        petSwitch.setChecked(currentAlarm.getValue().getPet_detect().getEnable() == 1);
                    } else {
                        findViewById(R.id.cl_pet).setVisibility(View.GONE);
                    }
                    MultiChannelAlarm.Enable packageDetect = currentAlarm.getValue().getPackage_detect();
                    if (packageDetect != null) {
                        packageSwitch.setChecked(currentAlarm.getValue().getPackage_detect().getEnable() == 1);
                    } else {
                        findViewById(R.id.cl_package).setVisibility(View.GONE);
                    }
                }

            };
            thread.start();
        }
    }

    /**
     * Filled from R.array.sensor_type in initViews. Levels are 1-based indexes into it, so any
     * level shown must lie between 1 and its length.
     */
    public String[] levelNames = null;

    /**
     * Writes the whole of currentAlarm to the device on a worker thread, so every option is sent
     * with its current values, not only the one just changed. It does nothing, and never calls
     * callback, when currentId is empty or no settings were loaded. On result 1 it sends
     * MSG_SAVE_DONE and calls callback.onSuccess(1). Failures only send MSG_SAVE_FAILED, and
     * onFailure is never called.
     */
    public final void pushAlarmSettings(Callback.ResultCallback<Integer, Integer> callback) {
        if (!TextUtils.isEmpty(this.currentId) && currentAlarm != null) {
            this.showLoading();
            new Thread() {
                @Override
                public void run() {
                    DeviceSession session = app.getAppComponent();

//      请求类型(0:读,1:写)
                    currentAlarm.setRequest_Type(1);

                    Gson gson = new Gson();
                    // Java 对象转 JSON 字符串
                    String inputJson = gson.toJson(currentAlarm);

                    DevResponse devResponse = session.callCustomFunc(currentId, 66051, inputJson.getBytes());
                    // No response or ret -1 fails the write. The edit stays in currentAlarm and
                    // goes out again with the next write, since the whole object is sent each
                    // time.
                    if (devResponse == null || devResponse.ret == -1) {
                        handler.sendEmptyMessage(MSG_SAVE_FAILED);
                        super.run();

                        return;
                    }

                    // JSON字符串转JSON对象
                    GoSee09ChannelInfoRep goSee09ChannelInfoRep = JSON.parseObject(devResponse.responseJson, GoSee09ChannelInfoRep.class);
                    if (goSee09ChannelInfoRep != null && goSee09ChannelInfoRep.getResult() == 1) {
                        handler.sendEmptyMessage(AcGoSee09MultiAlarmSettings.MSG_SAVE_DONE);
                        // Called on this worker thread, so a callback that touches views must post
                        // to the UI thread, as SmartTrackCallback does.
                        if (callback != null) callback.onSuccess(1);
                    } else {
                        handler.sendEmptyMessage(MSG_SAVE_FAILED);
                    }
                    super.run();
                }
            }.start();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ac_multi_alarm;
    }

    /**
     * Every enable handler below follows one pattern. The click has already toggled the switch,
     * its new state is stored as enable 1 or 0 on the matching option, and the whole object is
     * pushed. If settings were never loaded or the device lacks the option, nothing is stored or
     * sent.
     */
    public final void onVideoLoseClick(View view) {
        if (currentAlarm != null && currentAlarm.getValue().getVideoLose() != null) {
            currentAlarm.getValue().getVideoLose().setEnable(videoLoseSwitch.isChecked() ? 1 : 0);
            pushAlarmSettings(null);
        }
    }

    public final void onVideoHideClick(View view) {
        if (currentAlarm != null && currentAlarm.getValue().getVideoBlind() != null) {
            currentAlarm.getValue().getVideoBlind().setEnable(videoHideSwitch.isChecked() ? 1 : 0);
            pushAlarmSettings(null);
        }
    }

    public final void onHumanEnableClick(View view) {
        if (currentAlarm != null && currentAlarm.getValue().getHuman() != null) {
            currentAlarm.getValue().getHuman().setEnable(humanSwitch.isChecked() ? 1 : 0);
            pushAlarmSettings(null);
        }
    }

    public final void onVehicleEnableClick(View view) {
        if (currentAlarm != null && currentAlarm.getValue().getVehicle() != null) {
            currentAlarm.getValue().getVehicle().setEnable(vehicleSwitch.isChecked() ? 1 : 0);
            pushAlarmSettings(null);
        }
    }

    public final void onPetDetectClick(View view) {
        if (currentAlarm != null && currentAlarm.getValue().getPet_detect() != null) {
            currentAlarm.getValue().getPet_detect().setEnable(petSwitch.isChecked() ? 1 : 0);
            pushAlarmSettings(null);
        }
    }

    public final void onPackageDetectClick(View view) {
        if (currentAlarm != null && currentAlarm.getValue().getPackage_detect() != null) {
            currentAlarm.getValue().getPackage_detect().setEnable(packageSwitch.isChecked() ? 1 : 0);
            pushAlarmSettings(null);
        }
    }


    /**
     * Unlike the other toggles, a successful write here also notifies other screens through
     * SmartTrackCallback.
     */
    public final void onSmartTrackClick(View view) {
        if (currentAlarm != null && currentAlarm.getValue().getSmartTrack() != null) {
            currentAlarm.getValue().getSmartTrack().setEnable(smartTrackSwitch.isChecked() ? 1 : 0);
            pushAlarmSettings(new SmartTrackCallback(this));
        }
    }

    public final void onMotionEnableClick(View view) {
        if (currentAlarm != null && currentAlarm.getValue().getMotion() != null) {
            currentAlarm.getValue().getMotion().setEnable(motionSwitch.isChecked() ? 1 : 0);
            pushAlarmSettings(null);
        }
    }

    /**
     * Only the motion picker is told the current level, as the selected extra, which is 0 when
     * nothing is loaded; the other pickers open without one. Request codes 111 to 114 choose the
     * branch in onActivityResult.
     */
    public final void openMotionLevel(View view) {
        int selected = 0;
        if (currentAlarm != null && currentAlarm.getValue().getMotion() != null) {
            selected = currentAlarm.getValue().getMotion().getLevel();
        }
        startActivityForResult(new Intent(this, GoSee09AcAlarmMotionDetect.class).putExtra("currentId", currentId).putExtra("selected", selected), 111);
    }

    public final void openHumanLevel(View view) {
        startActivityForResult(new Intent(this, GoSee09AcAlarmMotionDetect.class).putExtra("currentId", currentId), 112);
    }

    public final void openVideoHideLevel(View view) {
        startActivityForResult(new Intent(this, GoSee09AcAlarmMotionDetect.class).putExtra("currentId", currentId), 113);
    }

    public final void openVehicleLevel(View view) {
        startActivityForResult(new Intent(this, GoSee09AcAlarmMotionDetect.class).putExtra("currentId", currentId), 114);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Sensor is the picked level and defaults to 1 when absent. For example, code 112 with
            // Sensor 2 shows levelNames[1] for human detection and stores level 2.
            final int level = data.getIntExtra("Sensor", 1);
            if (requestCode == 111) {
                motionLevelText.setText(levelNames[level - 1]);
                if (currentAlarm != null && currentAlarm.getValue().getMotion() != null) {
                    currentAlarm.getValue().getMotion().setLevel(level);
                }
            } else if (requestCode == 112) {
                humanLevelText.setText(levelNames[level - 1]);
                if (currentAlarm != null && currentAlarm.getValue().getHuman() != null) {
                    currentAlarm.getValue().getHuman().setLevel(level);
                }
            } else if (requestCode == 113) {
                videoHideLevelText.setText(levelNames[level - 1]);
                if (currentAlarm != null && currentAlarm.getValue().getVideoBlind() != null) {
                    currentAlarm.getValue().getVideoBlind().setLevel(level);
                }
            } else if (requestCode == 114) {
                vehicleLevelText.setText(levelNames[level - 1]);
                if (currentAlarm != null && currentAlarm.getValue().getVehicle() != null) {
                    currentAlarm.getValue().getVehicle().setLevel(level);
                }
            }
            // Runs for any OK result, whatever the request code. When settings were never loaded,
            // pushAlarmSettings does nothing and only the label has changed.
            pushAlarmSettings(null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Must come before loadAlarmSettings, whose worker thread gets the device session from
        // app, and before playNode is looked up in the app's node list.
        app = (com.welsaZa.android.GoSee09Application) this.getApplicationContext();
        this.motionSwitch = this.findViewById(R.id.id__toggle_action_switch);
        this.videoHideSwitch = this.findViewById(R.id.id__toggle_video_hide_switch);
        this.videoLoseSwitch = this.findViewById(R.id.id__toggle_video_lose_switch);
        this.humanSwitch = this.findViewById(R.id.id__toggle_human_motion_switch);
        this.vehicleSwitch = this.findViewById(R.id.id__toggle_vehicle_motion_switch);
        this.smartTrackSwitch = this.findViewById(R.id.id__toggle_smart_track_switch);
        this.petSwitch = this.findViewById(R.id.id__toggle_pet_switch);
        this.packageSwitch = this.findViewById(R.id.id__toggle_package_switch);

        this.motionLevelText = this.findViewById(R.id.tv_motion_level);
        this.humanLevelText = this.findViewById(R.id.tv_human_motion_level);
        this.vehicleLevelText = this.findViewById(R.id.tv_vehicle_motion_level);
        this.videoHideLevelText = this.findViewById(R.id.tv_video_hide_level);
        this.deviceName = this.getIntent().getStringExtra("deviceName");

        this.nameText = findViewById(R.id.id__tv_name);
        this.nameText.setText(this.deviceName);

        this.currentId = this.getIntent().getStringExtra("currentId");
        this.devId = this.getIntent().getStringExtra("sDevId");
        // Read before either load starts, because apply indexes it by level.
        this.levelNames = this.getResources().getStringArray(R.array.sensor_type);

        String playNodeKey = this.getIntent().getStringExtra("dwNodeId");
        // Looked up by the dwNodeId extra, and it must be found before loadAlarmSettings, whose
        // thread reads its channel number.
        this.playNode = DevListCache.findPlayNode(this.app.getPlayNodes(), playNodeKey);
        this.notifySwitch = this.findViewById(R.id.id__toggle_notify);
        this.notifySwitch.setOnClickListener(
                (View view) -> this.toggleNotify(view)
        );
        this.findViewById(R.id.ll_motion_level).setOnClickListener(view -> this.openMotionLevel(view));
        this.findViewById(R.id.ll_human_motion_level).setOnClickListener(view -> this.openHumanLevel(view));
        this.findViewById(R.id.ll_video_hide_level).setOnClickListener(view -> this.openVideoHideLevel(view));
        this.findViewById(R.id.ll_vehicle_motion_level).setOnClickListener(view -> this.openVehicleLevel(view));
        this.motionSwitch.setOnClickListener(view -> this.onMotionEnableClick(view));
        this.videoHideSwitch.setOnClickListener(view -> this.onVideoHideClick(view));
        this.videoLoseSwitch.setOnClickListener(view -> this.onVideoLoseClick(view));
        this.humanSwitch.setOnClickListener(view -> this.onHumanEnableClick(view));
        this.vehicleSwitch.setOnClickListener(view -> this.onVehicleEnableClick(view));

        this.petSwitch.setOnClickListener(view -> this.onPetDetectClick(view));
        this.packageSwitch.setOnClickListener(view -> this.onPackageDetectClick(view));
        this.smartTrackSwitch.setOnClickListener(view -> this.onSmartTrackClick(view));

        // Both loads run at once and neither waits for the other. The cloud query fills only the
        // notify switch, and the device read fills every other row.
        queryAlarmSettings();
        loadAlarmSettings();
    }

    /**
     * Static and set before AcAlarmTimer is launched; in this class only setTimer writes it, and
     * always with motion.
     */
    public static EditTimerType editTimerType;

    public enum EditTimerType {
        motion, human_motion, video_hide,
        helmet, flame, ebike, tripWire;

        /**
         * Returns all seven constants in declaration order, the same order that values() gives.
         */
        public static EditTimerType[] listTypes() {
            return new EditTimerType[]{motion, human_motion, video_hide, helmet, flame, ebike, tripWire,};
        }
    }

    /**
     * Acts only for the motion timer row and only once settings have loaded; any other view is
     * ignored.
     */
    public void setTimer(View view) {
        int id = view.getId();
        if (id == R.id.ll_motion_timer && currentAlarm != null) {
            editTimerType = EditTimerType.motion;
            AcAlarmTimer.launch(this, playNode);
        }
    }

}
