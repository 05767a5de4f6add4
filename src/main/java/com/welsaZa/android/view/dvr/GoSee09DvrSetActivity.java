/*
 * Opens on the node and treats its children as channels, or the node itself as the only channel,
 * showing the first. Device rows and channel rows launch the dvr settings screens by class name.
 * They pass the chosen channel's connection parameters, channel number and name as the extras
 * those screens read. The time row chains pickers through onActivityResult: the time type picker
 * leads either to writing the phone's time, or to reading the device's time servers and picking
 * one. Each time call uses its own DeviceSession on a background thread.
 */
package com.welsaZa.android.view.dvr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welsaZa.android.bean.GoSee09SingleSelectBean;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.webbean.GoSee09DevTimeRep;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import device.DeviceSession;
import util.BackgroundRunner;

import top.kdzn.gosee.android.R;

/**
 * Settings of a DVR or camera ("node"): the device rows (password, storage, time, info, share)
 * and the rows of the chosen channel (name, alarms, plan, image, advanced), which open the same
 * screens as GoSee09CameraSetActivity does for a camera.
 */
public class GoSee09DvrSetActivity extends GoSee09WithBackActivity {
    /**
     * Request codes that onActivityResult tells apart; each picker is started with its own.
     */
    public static final int REQUEST_CHANNEL = 1, REQUEST_TIME_TYPE = 2, REQUEST_NTP = 3;
    /**
     * The device clock; Value: Channel, Time (yyyy-MM-dd HH:mm:ss), TimeZone (minutes east), the
     * device's time servers srv_list ({srv_addr, srv_port}) and the one it uses (ntp_addr, ntp_port).
     */
    public static final int OP_TIME = 110;

    public TextView titleText;
    public LinearLayout pwdManagerLayout;
    public LinearLayout recordStorageLayout;
    public LinearLayout videoImageControlLayout;
    public LinearLayout videoAdjustmentLayout;
    public LinearLayout channelContentLayout;
    public LinearLayout videoAdvanceSettingLayout;
    public TextView channelText;
    public TextView channelNameText;

    public GoSee09PlayNode node;
    public List<GoSee09PlayNode> channels;
    /**
     * The chosen entry of channels, and the source of every channel row's extras.
     */
    public GoSee09PlayNode channel;

    public static void start(Context from, GoSee09PlayNode node) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        from.startActivity(new Intent(from, GoSee09DvrSetActivity.class).putExtras(bundle));
    }

    public static void launch(Context from, GoSee09PlayNode node) {
        start(from, node);
    }

    public static void startSettings(Context from, GoSee09PlayNode node) {
        start(from, node);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        node = (GoSee09PlayNode) intent.getSerializableExtra("node");
        // A null node returns false at once, without calling the base class's parseIntent.
        return node != null && super.parseIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_dvr_set;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        titleText.setText(node.getName());
        channels = new ArrayList<>();
        if (node.getChildren() != null) {
            channels.addAll(node.getChildren());
        }
        // A node without children becomes its own single channel, so the channel rows still have a
        // target.
        if (channels.isEmpty()) {
            channels.add(node);
        }
        showChannel(channels.get(0));
    }

    public final void showChannel(GoSee09PlayNode c) {
        channel = c;
        // Channel numbers are shown 1-based, so dev_ch_no 0 shows as channel 1.
        channelText.setText(getString(R.string.channels_) + (c.getDev_ch_no() + 1));
        channelNameText.setText(c.getName());
    }

    /** A settings screen of this package, by class name. */
    public Intent screen(String name) {
        // The class is looked up by name when the intent is started, so the target must stay in
        // this package under exactly this name.
        return new Intent().setClassName(this, "com.welsaZa.android.view.dvr." + name);
    }

    /** The extras of the channel screens, as GoSee09CameraSetActivity puts them. */
    public Intent channelIntent(String name) {
        return screen(name).putExtra("currentId", channel.getConnParams())
                .putExtra("dev_ch_no", channel.getDev_ch_no()).putExtra("deviceName", channel.getName());
    }

    /** Device rows. */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__ll_pwd_manager:
                startActivity(screen("GoSee09ModifyDeviceActivity").putExtra("node", node));
                break;
            case R.id.id__ll_record_storage:
                // The later putExtra replaces the channel name with the device's name, since
                // storage is a device row.
                startActivity(channelIntent("GoSee09AcRecordStorageManage").putExtra("deviceName", node.getName()));
                break;
            case R.id.id__ll_time_set:
                GoSee09SelectCheckTimeTypesActivity.start(this, REQUEST_TIME_TYPE);
                break;
            case R.id.id__ll_dev_info:
                new AlertDialog.Builder(this).setTitle(node.getName())
                        .setMessage("ID: " + node.getUmid() + "\n" + getString(R.string.channels_) + channels.size())
                        .setPositiveButton(R.string.confirms_, null).show();
                break;
            case R.id.id__ll_dev_share:
                GoSee09ShareDevActivity.start(this, node);
                break;
        }
    }

    /** Rows of the chosen channel. */
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.id__ll_channel:
                // The picker receives the raw dev_ch_no values, and its result is matched back
                // against them in onActivityResult.
                ArrayList<Integer> numbers = new ArrayList<>();
                for (GoSee09PlayNode c : channels) {
                    numbers.add(c.getDev_ch_no());
                }
                GoSee09SelectChannelActivity.start(this, REQUEST_CHANNEL, numbers);
                break;
            case R.id.id__ll_modify_name:
                startActivity(screen("GoSee09ModifyDeviceActivity").putExtra("node", channel));
                break;
            case R.id.id__ll_common_alarm:
                // The alarm screen also gets the channel's own sDevId and dwNodeId from its
                // underlying node.
                startActivity(channelIntent("AcGoSee09MultiAlarmSettings").putExtra("sDevId", channel.node.sDevId)
                        .putExtra("dwNodeId", channel.node.dwNodeId));
                break;
            case R.id.id__ll_video_plan:
                startActivity(screen("GoSee09VideoPlanActivity").putExtra("currentId", channel.getConnParams())
                        .putExtra("dwNodeId", channel.node.dwParentNodeId).putExtra("iChNo", channel.getDev_ch_no()));
                break;
            case R.id.id__ll_video_image_control:
                startActivity(channelIntent("GoSee09AcDevImageControl"));
                break;
            case R.id.id__ll_video_adjustment:
                startActivity(channelIntent("GoSee09AcDevImageColor"));
                break;
            case R.id.id__ll_video_advance_setting:
                startActivity(channelIntent("GoSee09AcDevAdvanceSettings"));
                break;
        }
    }

    /** The light and parameter rows: both in the channel's advanced settings. */
    public void onViewClicked2(View view) {
        // Every view routed here opens the same screen, whatever its id.
        startActivity(channelIntent("GoSee09AcDevAdvanceSettings"));
    }

    /** Sets the device clock to the phone's time. */
    public final void syncTime() {
        // The clock is always addressed as channel 0, whichever channel is chosen.
        JsonObject value = GoSee09AcDevAdvanceSettings.channelValue(0);
        // The phone's local time in a fixed pattern; Locale.US keeps the digits ASCII.
        value.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        // The offset in milliseconds at this moment, daylight saving included, becomes minutes;
        // for example UTC+8 gives 28800000 / 60000 = 480.
        value.addProperty("TimeZone", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
        setTime(value);
    }

    public final void setTime(JsonObject value) {
        // Read on the UI thread before the background work starts, which then uses the captured
        // value.
        String currentId = channel.getConnParams();
        showLoading();
        BackgroundRunner.execute(() -> {
            // A session per call, released right after it, since this screen keeps no session of
            // its own.
            DeviceSession session = new DeviceSession();
            boolean ok = GoSee09AcDevAdvanceSettings.devRequest(session, currentId, OP_TIME, true, value) != null;
            session.release();
            runOnUiThread(() -> {
                hideLoading();
                showToast(ok ? R.string.modify_s_success : R.string.modify_s_failed);
            });
        });
    }

    /** Offers the device's time servers. */
    public final void chooseNtpServer() {
        String currentId = channel.getConnParams();
        showLoading();
        BackgroundRunner.execute(() -> {
            DeviceSession session = new DeviceSession();
            JsonObject value = GoSee09AcDevAdvanceSettings.devRequest(session, currentId, OP_TIME, false, GoSee09AcDevAdvanceSettings.channelValue(0));
            session.release();
            ArrayList<GoSee09DevTimeRep.ValueBean.SrvListBean> servers = new ArrayList<>();
            // A failed read, or a Value without srv_list, still opens the picker, with an empty
            // list.
            if (value != null && value.has("srv_list")) {
                for (JsonElement server : value.getAsJsonArray("srv_list")) {
                    servers.add(BackgroundRunner.GSON.fromJson(server, GoSee09DevTimeRep.ValueBean.SrvListBean.class));
                }
            }
            runOnUiThread(() -> {
                hideLoading();
                GoSee09SelectNTPServerActivity.start(this, REQUEST_NTP, servers);
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANNEL && resultCode == RESULT_OK) {
            GoSee09SingleSelectBean bean = data.getParcelableExtra("SelectChannel");
            // Every channel with the chosen number is shown in turn, so the last match wins; no
            // match keeps the current channel.
            for (GoSee09PlayNode c : channels) {
                if (c.getDev_ch_no() == bean.getIntValue()) {
                    showChannel(c);
                }
            }
        } else if (requestCode == REQUEST_TIME_TYPE && resultCode == RESULT_OK) {
            // 2: by a time server; else the phone's time
            if (((GoSee09SingleSelectBean) data.getParcelableExtra("SelectCheckTimeType")).getIntValue() == 2) {
                chooseNtpServer();
            } else {
                syncTime();
            }
        } else if (requestCode == REQUEST_NTP && resultCode == RESULT_OK) {
            GoSee09SingleSelectBean server = data.getParcelableExtra("SelectNTPServer");
            JsonObject value = GoSee09AcDevAdvanceSettings.channelValue(0);
            // The picked server's address and port are sent as ntp_addr and ntp_port with Channel
            // 0 and no Time.
            value.addProperty("ntp_addr", server.getStringValue());
            value.addProperty("ntp_port", server.getIntValue());
            setTime(value);
        }
    }
}
