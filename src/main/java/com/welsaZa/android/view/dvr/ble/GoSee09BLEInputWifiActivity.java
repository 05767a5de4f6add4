/*
 * Collects the Wi-Fi SSID and password through the inherited input screen and, when a BLE device
 * was passed in, delivers them over BLE. submitWifiConfig stores the credentials and then takes
 * one of two paths: with no device it hands off to the device-prepare screen, and with a device it
 * connects and waits for a connect-state event from EventBus. onConnectState writes a JSON payload
 * with a new zero-padded code. onWriteResult is driven by the data event; it disconnects and opens
 * the next setup step with a token built from the same SSID, password and code. EventBus
 * registration happens in initOnCreate and is undone in onDestroy.
 */
package com.welsaZa.android.view.dvr.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.welsaZa.android.view.dvr.add.GoSee09APSet3Activity;
import com.welsaZa.android.view.dvr.add.GoSee09DevPrepareActivity;
import com.welsaZa.android.view.dvr.add.GoSee09InPutWiFiActivity;
import com.vise.baseble.ViseBle;
import com.vise.baseble.model.BluetoothLeDevice;

import token.TokenProvider;

import bluetooth.BleManager;

import events.BleConnectStateEvent;
import events.BleDataEvent;

import java.security.SecureRandom;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Wi-Fi setup over BLE. The SSID and password are entered here and written to the device once it
 * connects, or at once when it already is. The device comes from the "ble" extra.
 */
public class GoSee09BLEInputWifiActivity extends GoSee09InPutWiFiActivity {
    /**
     * Stored by submitWifiConfig so that the connect handler and the token step, which run later
     * on events, use the same credentials.
     */
    public String ssid, pwd;
    public BluetoothLeDevice bleDevice;
    /**
     * Set on each successful connect. The token in onWriteResult is built from this same value, so
     * the code written to the device and the token match.
     */
    public String randomCode;

    public static void startSimple(Context context) {
        context.startActivity(new Intent(context, GoSee09BLEInputWifiActivity.class));
    }

    /**
     * Puts the device under "ble", which readIntentExtras reads back. startSimple leaves it out,
     * so submitting from that screen goes to the prepare screen instead.
     */
    public static void startWithDevice(Context context, BluetoothLeDevice bleDevice) {
        Intent i = new Intent(context, GoSee09BLEInputWifiActivity.class);
        i.putExtra("ble", bleDevice);
        context.startActivity(i);
    }

    @Override
    public void submitWifiConfig(String ssid, String pwd) {
        this.ssid = ssid;
        this.pwd = pwd;
        if (bleDevice == null) { // no device chosen yet: GoSee09BLESet2Activity scans for it
            GoSee09DevPrepareActivity.launch(getActivity(), GoSee09DevPrepareActivity.ACTION_BLE_SET_KEY, ssid, pwd);
            return;
        }
        boolean isConnected = BleManager.getInstance().isConnected(bleDevice);
        if (!isConnected) {
            // The loading indicator stays up until onConnectState or onWriteResult hides it.
            showLoading();
            BleManager.getInstance().connect(bleDevice);
        } else { // already connected: no connect event comes, so the settings are written now
            onConnectState(new BleConnectStateEvent(ViseBle.getInstance().getDeviceMirror(bleDevice), true, false));
        }
    }

    /**
     * Runs on the UI thread, either through showConnectedDevice or directly from submitWifiConfig.
     * A connected event triggers the write. Otherwise a toast tells a disconnect apart from a
     * failed connect, and a null event only hides the loading indicator.
     */
    public final void onConnectState(BleConnectStateEvent e) {
        hideLoading();
        if (e != null) {
            if (e.isConnected()) {
                String formatString = "%04d";
                final Locale locale = Locale.getDefault();
                // nextInt(9999) yields 0 to 9998, and "%04d" pads the result to four digits, so 42
                // becomes "0042" and 9998 stays "9998".
                int nextInt = new SecureRandom().nextInt(9999);
                this.randomCode = String.format(locale, formatString, nextInt);
                // Example payload: {"v": 1,"s": "Home","p": "abc12345","r": 0042}; the SSID and
                // password are JSON-quoted.
                String jsonString = "{\"v\": 1," +
                        "\"s\": " + JSON.toJSONString(ssid) + "," +
                        "\"p\": " + JSON.toJSONString(pwd) + "," +
                        "\"r\": " + randomCode + "}";
                // getBytes with no argument encodes with the platform default charset.
                BleManager.getInstance().writeData(e.getDevice().getBluetoothLeDevice(), jsonString.getBytes());


            } else if (e.isDisconnected()) {
                showToast("Disconnect!");
            } else {
                showToast("Connect Failure!");
            }
        }
    }

    @Override
    public boolean readIntentExtras(Intent intent) {
        // Yields null when the activity was started by startSimple; submitWifiConfig checks for
        // that case.
        bleDevice = intent.getParcelableExtra("ble");
        return true;
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        // The guard avoids the EventBus exception that a second register call on the same
        // subscriber would raise.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        super.initOnCreate(savedInstanceState);
    }

    /**
     * EventBus delivers on the posting thread by default, so both handlers move to the UI thread
     * before touching views.
     */
    @Subscribe
    public void showCallbackDataEvent(final BleDataEvent event) {
        runOnUiThread(() -> onWriteResult(event));
    }


    @Subscribe
    public void showConnectedDevice(final BleConnectStateEvent event) {
        runOnUiThread(() -> onConnectState(event));
    }

    /**
     * Only a data event that carries both a service UUID and a characteristic UUID counts as the
     * write result; any other event just hides the loading indicator. On a match it disconnects if
     * still connected, builds the token from ssid, pwd and randomCode as text, opens the next
     * setup step and closes this screen.
     */
    public final void onWriteResult(BleDataEvent event) {
        hideLoading();
        if (event != null && event.getServiceUuid() != null && event.getCharacteristicUuid() != null) {
            if (bleDevice != null && BleManager.getInstance().isConnected(bleDevice)) {
                BleManager.getInstance().disconnect(bleDevice);
            }
            String token = TokenProvider.generateToken(ssid,pwd,String.valueOf(randomCode));
            GoSee09APSet3Activity.start(getContext(),token);
            finish();
        }
    }
}
