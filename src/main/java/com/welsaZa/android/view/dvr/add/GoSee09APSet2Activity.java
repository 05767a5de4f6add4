/*
 * Second step of AP-mode setup, which sends the home Wi-Fi credentials to a device through its own
 * hotspot. The button opens the system Wi-Fi settings so the user can join that hotspot. While the
 * screen is resumed, a thread checks the current SSID once per second and, on finding the hotspot
 * prefix, posts MSG_CHECK_AP. The handler then runs startConfig, which makes the device call on a
 * background runner and reports back through the same handler. On success a token is generated and
 * the wait screen opens; on failure a toast is shown. The polling flag is shared between the
 * lifecycle methods and the polling thread.
 */
package com.welsaZa.android.view.dvr.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.GoSee09ToastUtil;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.webbean.DevSetWifiReq;

import device.DeviceSession;
import token.TokenProvider;
import wifi.WifiHelper;
import api.ApiClient;
import config.AppConfig;
import util.BackgroundRunner;
import util.ServerChecker;
import dialog.ConfirmDialog;
import top.kdzn.gosee.android.R;

import java.util.Locale;
import java.util.Random;

/**
 * AP模式配置第二步
 */
public class GoSee09APSet2Activity extends GoSee09WithBackActivity {
    public TextView currentWifiText;
    /**
     * Matched as a substring of the current SSID, so any network name containing these letters
     * counts as the device hotspot.
     */
    public static final String SSID_PREFIX = "TSAP";
    public static void launch(Context context, String ssid, String pwd) {
        Intent starter = new Intent(context, GoSee09APSet2Activity.class);
        starter.putExtra("wifiSSid", ssid);
        starter.putExtra("wifiPwd", pwd);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_apset2;
    }

    public String wifiSsid;
    public String wifiPassword;
    public boolean polling = true;

    @Override
    public boolean isIntentValid(Intent intent) {
        // The SSID and password come from the launching Intent and are stored before the
        // superclass validation runs.
        wifiSsid = getIntent().getStringExtra("wifiSSid");
        wifiPassword = getIntent().getStringExtra("wifiPwd");
        return super.isIntentValid(intent);
    }

    @Override
    public void onInitFinished() {
        super.onInitFinished();
        currentWifiText.setText(getString(R.string.current_s_wifi) + wifiSsid);
    }

    @Override
    public void onPause() {
        // Clearing the flag makes the polling loop stop at its next check.
        polling = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Each resume starts a fresh polling thread, so returning from the Wi-Fi settings screen
        // resumes the search.
        polling = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (polling) {
                        String currentSsid = WifiHelper.getCurrentSsid(getActivity());
                        if (currentSsid.contains(SSID_PREFIX)) {
                            // The flag is cleared before posting, so one detection causes one
                            // configuration attempt.
                            polling = false;
                            resultHandler.sendEmptyMessage(MSG_CHECK_AP);
                            return;
                        }
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        super.onResume();
    }

    public final static int MSG_SUCCESS = 0; //成功
    public final static int MSG_FAILED = 1; //失败
    public final static int MSG_CHECK_AP = 2;

    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including MSG_CHECK_AP, before startConfig shows a new
            // loading dialog.
            dismissProgressDialog();
            switch (msg.what) {
                case MSG_SUCCESS:
                    GoSee09ToastUtil.showToast(getActivity(), R.string.wifi_set_successs_);
                    // The token built in sendWifiConfig arrives as the message object and is
                    // handed to the wait screen.
                    GoSee09APSetWaitActivity.start(getActivity(), (String) msg.obj);
                    finish();
                    break;
                case MSG_FAILED:
                    GoSee09ToastUtil.showToast(getActivity(), R.string.wifi_set_fails_);
                    break;
                case MSG_CHECK_AP:
                    startConfig();
                    break;
                default:
                    break;
            }
        }
    };

    public final void sendWifiConfig(String password) {
        try {
            // The paused flag is raised only for the duration of the disconnect, and the same
            // pattern surrounds each reconnect below.
            ServerChecker.paused = true;
            ApiClient.getInstance().disconnectAll();
            ServerChecker.paused = false;
            DeviceSession session = new DeviceSession();
            // Connection parameters aim at the device's hotspot address on port 5800 with the
            // "APTest" account.
            String inputStr = DevItemInfo.toConnectParams(1009, "", AppConfig.apDeviceIp, 5800, "APTest", "admin123", 0, 0, 1);

            // Random value from 0 to 9998, zero-padded to four digits, e.g. 42 gives "0042"; the
            // same value is sent to the device and used for the token.
            String hardwareId = String.format(Locale.getDefault(), "%04d", new Random().nextInt(9999));
            DevSetWifiReq req = new DevSetWifiReq();
            req.setValue(new DevSetWifiReq.ValueBean(wifiSsid, password, hardwareId));
            DevResponse devResponse = session.callCustomFunc(inputStr, 0x10203, req.toBytes());
            session.close();
            // If the first account gets no usable response, the same request is repeated with the
            // "admin" account.
            if (devResponse == null || devResponse.ret == -1) {
                inputStr = DevItemInfo.toConnectParams(1009, "", AppConfig.apDeviceIp, 5800, "admin", "admin123", 0, 0, 1);
                devResponse = session.callCustomFunc(inputStr, 0x10203, req.toBytes());
                session.close();
            }
            ServerChecker.paused = true;
            // Server connections are restored before the device response is judged, so both
            // outcomes run with the connections back in place.
            ApiClient.getInstance().reconnect(ApiClient.MODE_DEFAULT, ApiClient.MODE_ALT);
            ServerChecker.paused = false;
            if (devResponse == null || devResponse.ret == -1) {
                resultHandler.sendEmptyMessage(MSG_FAILED);
                return;
            }
            // The token is derived from the same SSID, password and hardware id that were sent to
            // the device.
            String token = TokenProvider.generateToken(wifiSsid, password, hardwareId);
            resultHandler.sendMessage(Message.obtain(resultHandler, MSG_SUCCESS, 1, 0, token));
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception also restores the server connections and reports failure, so the
            // loading dialog still closes.
            ServerChecker.paused = true;
            ApiClient.getInstance().reconnect(ApiClient.MODE_DEFAULT, ApiClient.MODE_ALT);
            ServerChecker.paused = false;
            resultHandler.sendEmptyMessage(MSG_FAILED);
        }
    }

    public void onViewClicked(View v) {
        if (v.getId() == R.id.id__bt_set_wifi) {
            showConfirmDialog("", getString(R.string.AP_set_tip2s_), false, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // Opens the system Wi-Fi settings where the user joins the hotspot; detection
                    // happens in the polling started by onResume.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }
    }

    public void startConfig() {
        final String password = wifiPassword;
        // An empty SSID gets a toast and sends nothing to the device.
        if (TextUtils.isEmpty(wifiSsid)) {
            GoSee09ToastUtil.showToast(this, R.string.wifi_enter_s_ssid);
            return;
        }
        showLoading2();
        // The device call blocks, so it runs through BackgroundRunner; its result reaches the main
        // thread through resultHandler.
        BackgroundRunner.execute(() -> sendWifiConfig(password));
    }
}
