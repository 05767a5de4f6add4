/*
 * Loads two independent parts: the push switch from the cloud's alarm-settings query, and the
 * motion settings from the device through devRequest on a background thread. The device's answer
 * is kept whole in alarm. Every change edits its Motion object and writes the whole object back,
 * so the other parts the device sent return unchanged. The motion switch stays disabled until a
 * read succeeds. The level row opens GoSee09AcAlarmMotionDetect, whose result arrives in
 * onActivityResult.
 */
package com.welsaZa.android.view.dvr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.Player.Source.TAlarmSetInfor;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import api.ApiClient;
import device.DeviceSession;
import util.AppUtils;
import util.BackgroundRunner;

import top.kdzn.gosee.android.R;

import static com.welsaZa.android.view.dvr.GoSee09AcDevAdvanceSettings.devRequest;
import static com.welsaZa.android.view.dvr.GoSee09AcDevAdvanceSettings.valueInt;

/**
 * Alarm settings of a device without multi-alarm support ("currentId", "sDevId", "deviceName"):
 * alarm push through the cloud, and motion detection with its level through the device's alarm
 * operation 112 (Value.Motion: Enable, Level), the one AcGoSee09MultiAlarmSettings uses.
 */
public class GoSee09AcAlertSettings extends GoSee09WithBackActivity {
    /**
     * Operation number sent in the custom-function request for both the read and the write.
     */
    public static final int OP_ALARM = 112;

    public SwitchCompat notifySwitch;
    public SwitchCompat motionSwitch;
    public TextView motionLevelText;
    public String currentId;
    public String devId;
    public String[] levelNames;
    /**
     * Null until the first successful read; afterwards it holds the device's whole Value and is
     * edited in place.
     */
    public JsonObject alarm;
    /**
     * One session for the screen, shared by every read and write and released in onDestroy.
     */
    public DeviceSession session = new DeviceSession();

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_alert_settings;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        currentId = getIntent().getStringExtra("currentId");
        devId = getIntent().getStringExtra("sDevId");
        ((TextView) findViewById(R.id.id__tv_name)).setText(getIntent().getStringExtra("deviceName"));
        levelNames = getResources().getStringArray(R.array.sensor_type);
        notifySwitch = findViewById(R.id.id__toggle_notify);
        motionSwitch = findViewById(R.id.id__toggle_action_switch);
        motionLevelText = findViewById(R.id.tv_motion_level);
        motionSwitch.setEnabled(false);
        notifySwitch.setOnClickListener(v -> setNotify());
        motionSwitch.setOnClickListener(v -> {
            // The switch has already toggled when the click arrives, so its checked state is the
            // new value.
            motion().addProperty("Enable", motionSwitch.isChecked() ? 1 : 0);
            request(true);
        });
        findViewById(R.id.ll_motion_level).setOnClickListener(v -> startActivityForResult(new Intent(this, GoSee09AcAlarmMotionDetect.class)
                .putExtra("currentId", currentId).putExtra("selected", valueInt(motion(), "Level", 0)), 111));
        ApiClient.getInstance().queryAlarmSettings(devId, new Handler(Looper.getMainLooper(), msg -> {
            ResponseQueryAlarmSettings res = (ResponseQueryAlarmSettings) msg.obj;
            // Only the first device of a successful reply is used; any other reply leaves the
            // switch as it was.
            if (res != null && res.h != null && res.h.e == 200 && res.b != null && res.b.devs != null && res.b.devs.length > 0) {
                notifySwitch.setChecked(AppUtils.isAlarmNotifyOn(this, TAlarmSetInfor.toTAlarmSetInfor(res.b.devs[0])));
            }
            return true;
        }));
        request(false);
    }

    /** The motion part of the alarm settings; an empty one when the device sent none. */
    public JsonObject motion() {
        // Adding the empty object to alarm means a later write sends Motion even if the device
        // sent none.
        if (!alarm.has("Motion")) {
            alarm.add("Motion", new JsonObject());
        }
        return alarm.getAsJsonObject("Motion");
    }

    /** Reads the alarm settings from the device, or writes them back. */
    public final void request(boolean write) {
        showLoading();
        // A read sends only Channel 0; a write sends the whole alarm object.
        JsonObject value = write ? alarm : GoSee09AcDevAdvanceSettings.channelValue(0);
        BackgroundRunner.execute(() -> {
            JsonObject answer = devRequest(session, currentId, OP_ALARM, write, value);
            runOnUiThread(() -> {
                hideLoading();
                // After a write, the switch and level are redrawn from alarm as edited, and only
                // the toast tells success from failure.
                if (write) {
                    showToast(answer != null ? R.string.modify_s_success : R.string.modify_s_failed);
                } else if (answer != null) {
                    alarm = answer;
                    motionSwitch.setEnabled(true);
                } else {
                    showToast(R.string.s_connect_fail);
                    // A failed read leaves the switch disabled and skips the redraw, because alarm
                    // may still be null.
                    return;
                }
                motionSwitch.setChecked(valueInt(motion(), "Enable", 0) == 1);
                int level = valueInt(motion(), "Level", 0);
                // Levels are 1-based, so Level 2 shows levelNames[1] and 0 shows empty text.
                motionLevelText.setText(level > 0 ? levelNames[level - 1] : "");
            });
        });
    }

    public final void setNotify() {
        boolean on = notifySwitch.isChecked();
        showLoading();
        // The phone's push client id goes with the request, together with the wanted on or off
        // state.
        ApiClient.getInstance().setAlarmPush(devId, PushManager.getInstance().getClientid(this), on, new Handler(Looper.getMainLooper(), msg -> {
            hideLoading();
            ResponseCommon res = (ResponseCommon) msg.obj;
            boolean ok = res != null && res.h != null && res.h.e == 200;
            if (!ok) {
                // The switch toggled before the request, so on failure it is flipped back to match
                // the cloud.
                notifySwitch.setChecked(!on);
            }
            showToast(ok ? R.string.modify_s_success : R.string.modify_s_failed);
            return true;
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requiring alarm keeps a result from editing settings that were never read.
        if (requestCode == 111 && resultCode == RESULT_OK && alarm != null) {
            // 1 is used when the picker sent no level.
            motion().addProperty("Level", data.getIntExtra("Sensor", 1));
            request(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        session.release();
    }
}
