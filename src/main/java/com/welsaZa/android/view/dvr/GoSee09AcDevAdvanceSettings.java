/*
 * Gives the dvr screens their shared device call. devRequest wraps an operation, a read or write
 * flag and a Value into JSON, sends it through the session's custom function and returns the
 * answer's Value only when Result is 1. channelValue and valueInt build and read those Values. The
 * screen shows the light row when the ability data allows it, reads the channel's current
 * LightType in the background before offering the choices, then writes the chosen type.
 */
package com.welsaZa.android.view.dvr;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.PublicLibs.Realview.GoSee09DevAbilityLevel;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import device.DeviceSession;
import util.BackgroundRunner;

import top.kdzn.gosee.android.R;

/**
 * Advanced settings of one channel ("currentId", "dev_ch_no", "deviceName"): its light mode,
 * offered unless the ability level ("devAbilityLevel") says the channel has no light.
 */
public class GoSee09AcDevAdvanceSettings extends GoSee09WithBackActivity {
    /** The device's custom-function command and the light operation (Value: Channel, LightType). */
    public static final int CUSTOM_FUNC = 66051;
    public static final int OP_LIGHT = 117;

    public TextView titleText;
    public LinearLayout videoLightSettingLayout;
    public String currentId;
    public int channel;
    /**
     * One session for the screen, used by every light request and released in onDestroy.
     */
    public DeviceSession session = new DeviceSession();

    /**
     * One custom-function call (GoSee09DevJson's message); blocks, so not on the UI thread. The
     * answer's Value, or null when the device failed.
     */
    public static JsonObject devRequest(DeviceSession session, String currentId, int operation, boolean write, JsonObject value) {
        JsonObject req = new JsonObject();
        req.addProperty("Operation", operation);
        req.addProperty("Request_Type", write ? 1 : 0);
        req.add("Value", value);
        // The request body is the JSON text as bytes in the platform's default charset.
        DevResponse r = session.callCustomFunc(currentId, CUSTOM_FUNC, req.toString().getBytes());
        // A ret of -1 or a missing JSON body counts as a failed call, and callers see only null.
        if (r == null || r.ret == -1 || r.responseJson == null) {
            return null;
        }
        JsonObject res = JsonParser.parseString(r.responseJson).getAsJsonObject();
        JsonElement result = res.get("Result");
        // A Result other than 1, or a Value that is not an object, also gives null, so null covers
        // every kind of failure without saying which.
        return result != null && result.getAsInt() == 1 && res.get("Value") instanceof JsonObject ? res.getAsJsonObject("Value") : null;
    }

    /** An int of a device answer's Value, or def when it is missing. */
    public static int valueInt(JsonObject value, String key, int def) {
        // A null Value or a missing key gives def; Gson's getAsInt fails on a value that is not a
        // number.
        return value != null && value.has(key) ? value.get(key).getAsInt() : def;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_dev_advance_settings;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        currentId = getIntent().getStringExtra("currentId");
        channel = getIntent().getIntExtra("dev_ch_no", 0);
        titleText.setText(getIntent().getStringExtra("deviceName"));
        GoSee09DevAbilityLevel ability = (GoSee09DevAbilityLevel) getIntent().getSerializableExtra("devAbilityLevel");
        GoSee09DevAbilityLevel.ValueBean v = ability == null ? null : ability.getValue();
        // Without ability data the row is shown; otherwise Lamp_Light 1, or a Light_Conf entry of
        // 1 at this channel's index, shows it. For example, channel 2 with Light_Conf [0,0,1]
        // shows the row, while [1,1] hides it.
        boolean light = v == null || v.Lamp_Light == 1
                || (v.Light_Conf != null && v.Light_Conf.size() > channel && v.Light_Conf.get(channel) == 1);
        videoLightSettingLayout.setVisibility(light ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.id__ll_video_light_setting) {
            showLoading();
            BackgroundRunner.execute(() -> {
                // The read asks only for this channel; a failed read gives null, and so -1 below.
                JsonObject value = devRequest(session, currentId, OP_LIGHT, false, channelValue(channel));
                runOnUiThread(() -> {
                    hideLoading();
                    new AlertDialog.Builder(this).setTitle(R.string.light_lamps_)
                            .setSingleChoiceItems(R.array.light_modes, valueInt(value, "LightType", -1), (d, which) -> {
                                d.dismiss();
                                setLight(which);
                            }).show();
                });
            });
        }
    }

    public final void setLight(int lightType) {
        BackgroundRunner.execute(() -> {
            // A fresh Value holding only Channel and LightType is sent; nothing read earlier is
            // sent back.
            JsonObject value = channelValue(channel);
            value.addProperty("LightType", lightType);
            boolean ok = devRequest(session, currentId, OP_LIGHT, true, value) != null;
            // The write shows no loading indicator; only the toast reports the outcome.
            runOnUiThread(() -> showToast(ok ? R.string.modify_s_success : R.string.modify_s_failed));
        });
    }

    public static JsonObject channelValue(int channel) {
        JsonObject value = new JsonObject();
        value.addProperty("Channel", channel);
        return value;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        session.release();
    }
}
