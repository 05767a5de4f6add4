/*
 * First step of AP-mode setup: reuses the Wi-Fi input screen and, when an SSID and password are
 * submitted, passes them to the preparation screen with the AP-set action and closes.
 */
package com.welsaZa.android.view.dvr.add;

import android.content.Context;
import android.content.Intent;

/**
 * AP模式配置第一步
 */
public class GoSee09APSet1Activity extends GoSee09InPutWiFiActivity {

    public static void launch(Context context) {
        Intent starter = new Intent(context, GoSee09APSet1Activity.class);
        context.startActivity(starter);
    }

    @Override
    public void submitWifiConfig(String wifiSSid, String wifiPwd) {
        GoSee09DevPrepareActivity.launch(getActivity(), GoSee09DevPrepareActivity.ACTION_AP_SET_KEY, wifiSSid, wifiPwd);
        finish();
    }
}
