/*
 * First step of QR setup: reuses the Wi-Fi input screen and passes the chosen SSID and password on
 * to GoSee09DevPrepareActivity with the QR-set action.
 */
package com.welsaZa.android.view.dvr.add;

import android.content.Context;
import android.content.Intent;

/**
 * 第一步输入Wi-Fi名称密码
 */
public class GoSee09QRSet1Activity extends GoSee09InPutWiFiActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, GoSee09QRSet1Activity.class);
        context.startActivity(intent);
    }

    /**
     * The "umid" extra is read into umid by the parent's parseIntent.
     */
    public static void startWithUmid(Context context, String umid) {
        Intent intent = new Intent(context, GoSee09QRSet1Activity.class);
        intent.putExtra("umid", umid );
        context.startActivity(intent);
    }

    @Override
    public void submitWifiConfig(String wifiSsid, String wifiPwd) {
        GoSee09DevPrepareActivity.launch(getActivityContext(), GoSee09DevPrepareActivity.ACTION_QR_SET_KEY,
               wifiSsid,wifiPwd);
    }
}
