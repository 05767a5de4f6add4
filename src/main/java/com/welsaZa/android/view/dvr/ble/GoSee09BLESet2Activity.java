/*
 * Scans for a BLE device, shows the first one found in a bottom sheet, connects to it and writes
 * the Wi-Fi SSID and password the screen was started with. start passes the SSID, password and
 * umid as extras, and initData picks the code once per screen. onResume starts scanning and
 * onPause stops it. The scan callback stores the device and calls showDeviceSheet, which connects.
 * The EventBus connect event then leads onConnectState to write the JSON payload, and a data event
 * carrying UUIDs leads to sendWifiConfig, which disconnects, builds the token and moves on to the
 * next setup step.
 */
package com.welsaZa.android.view.dvr.ble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.view.dvr.add.GoSee09APSet3Activity;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;

import token.TokenProvider;

import bluetooth.BleManager;

import events.BleConnectStateEvent;
import events.BleDataEvent;

import java.security.SecureRandom;

import org.greenrobot.eventbus.Subscribe;

import top.kdzn.gosee.android.R;

/**
 * ble配网输入wi-fi
 */
@SuppressLint("MissingPermission")
public class GoSee09BLESet2Activity extends GoSee09WithBackActivity {

    /**
     * Lower bound of the code. Combined with nextInt(8999) in initData, the code ranges from 1000
     * to 9998, so it always has four digits.
     */
    public static final int MIN_CODE = 1000;

    /**
     * Chosen once in initData and reused for both the BLE payload and the token, so the two always
     * agree.
     */
    public int randomCode;
    public Button researchButton;
    /**
     * A found device stops the scan at once, so only the first match reaches the sheet. A timeout
     * shows the research button so the user can scan again.
     */
    public ScanCallback scanner = new ScanCallback(new IScanCallback() {
        @Override
        public void onScanFinish(BluetoothLeDeviceStore result) {
            ViseLog.i("scan finish " + result);
        }

        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
            researchButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice device) {
            bleDevice = device;
            showDeviceSheet(device);
            ViseBle.getInstance().stopScan(scanner);
        }
    });

    /**
     * Returns true when either the GPS or the network location provider is enabled. A null context
     * or a missing LocationManager gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        boolean flag = false;
        if (context != null) {
            boolean gpsEnabled;
            boolean netEnabled;
            LocationManager locationManager;
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                gpsEnabled = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                netEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } else {
                gpsEnabled = false;
                netEnabled = false;
            }
            if (gpsEnabled || netEnabled) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Runs on the UI thread through researchButton.post. A connected event writes the payload. Any
     * other event closes the sheet, then shows a toast for either a disconnect or a failed
     * connect.
     */
    private void onConnectState(BleConnectStateEvent e) {
        if (e != null) {
            // Once connected, the payload is written, for example {"v": 1,"s": "Home","p":
            // "abc12345","r": 4821}, with the SSID and password JSON-quoted.
            if (e.isConnected()) {
                showToast("Connect Success!");
                String jsonString;
                jsonString = "{\"v\": 1," +
                        "\"s\": " + JSON.toJSONString(wifiSsid) + "," +
                        "\"p\": " + JSON.toJSONString(wifiPwd) + "," +
                        "\"r\": " + randomCode + "}";
                BleManager.getInstance().writeData(e.getDevice().getBluetoothLeDevice(), jsonString.getBytes());

            } else {
                bottomSheet.cancel();
                if (e.isDisconnected()) {
                    showToast("Disconnect!");
                } else {
                    showToast("Connect Failure!");
                }
            }
        }
    }

    /**
     * These extra keys must match the ones in readIntentExtras, including the "wifiSSid" spelling.
     */
    public static void start(Context context, String umid, String wifiSsid, String wifiPwd) {
        Intent i = new Intent(context, GoSee09BLESet2Activity.class);
        i.putExtra("wifiSSid", wifiSsid);
        i.putExtra("wifiPwd", wifiPwd);
        i.putExtra("umid", umid);
        context.startActivity(i);
    }

    /**
     * If Bluetooth is off, it asks to enable it with request code 1 and returns without scanning;
     * the next onResume calls this method again.
     */
    public final void checkPermissionAndScan() {
        if (!BleUtil.isBleEnable(this)) {
            BleUtil.enableBluetooth(this, 1);
            return;
        }
        BleUtil.isSupportBle(this);
        BleUtil.isBleEnable(this);
        BleManager.getInstance().initBle(this);
        ViseBle.getInstance().startScan(scanner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_ble_set2;
    }

    @Override
    public boolean readIntentExtras(Intent intent) {
        wifiSsid = getIntent().getStringExtra("wifiSSid");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        umid = getIntent().getStringExtra("umid");
        return super.readIntentExtras(intent);
    }

    public String wifiSsid, wifiPwd, umid;

    @Override
    public void initData() {
        super.initData();
        // nextInt(8999) returns 0 to 8998, and MIN_CODE shifts that up; for example, a draw of
        // 3821 gives a code of 4821.
        randomCode = new SecureRandom().nextInt(8999) + MIN_CODE;
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stopping here and restarting in onResume limits scanning to the time the screen is in
        // the foreground.
        ViseBle.getInstance().stopScan(scanner);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermissionAndScan();
    }

    /**
     * Research hides the button and scans again. The button reappears on a scan timeout or when a
     * device sheet opens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_research:
                researchButton.setVisibility(View.GONE);
                ViseBle.getInstance().startScan(scanner);
                break;
        }
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        // Registered after super.initOnCreate. The guard avoids the EventBus exception for a
        // second registration.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * Any data event carrying both UUIDs is taken as the write result. Posting through
     * researchButton moves sendWifiConfig onto the UI thread.
     */
    @Subscribe
    public void showCallbackDataEvent(final BleDataEvent event) {
        if (event != null && event.getServiceUuid() != null && event.getCharacteristicUuid() != null) {
            researchButton.post(() -> {
                sendWifiConfig();
            });
        }
    }

    @Subscribe
    public void showConnectedDevice(final BleConnectStateEvent event) {
        researchButton.post(() -> onConnectState(event));
    }

    /**
     * Disconnects only if still connected, then closes the sheet. It builds the token from the
     * same SSID, password and code that were written to the device, opens the next step and
     * finishes.
     */
    public final void sendWifiConfig() {
        if (bleDevice != null && BleManager.getInstance().isConnected(bleDevice)) {
            BleManager.getInstance().disconnect(bleDevice);
        }
        bottomSheet.cancel();
        String token = TokenProvider.generateToken(wifiSsid,wifiPwd,String.valueOf(randomCode));
        GoSee09APSet3Activity.start(getContext(), token);
        finish();
    }


    /**
     * Set by the scan callback when a device is found; sendWifiConfig uses it to disconnect.
     */
    public BluetoothLeDevice bleDevice;
    /**
     * Created on the first showDeviceSheet call and reused afterwards; its content view is
     * replaced on each call.
     */
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    /**
     * Fills the sheet with the device name and a cancel action that disconnects and closes the
     * sheet. It then shows the sheet and connects if the device is not already connected; the
     * outcome of the connect arrives as a BleConnectStateEvent.
     */
    public void showDeviceSheet(BluetoothLeDevice device) {
        if (bottomSheet == null) {
            bottomSheet = new com.google.android.material.bottomsheet.BottomSheetDialog(this, R.style.BottomSheetDialog);
        }
        bottomSheet.setDismissWithAnimation(true);
        LayoutInflater layout = LayoutInflater.from(this);
        View view = layout.inflate(R.layout.bottom_sheet_layout, null);
        TextView dev_name = view.findViewById(R.id.dev_name);
        dev_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView cancel = view.findViewById(R.id.cancel);
        dev_name.setText(device.getDevice().getName());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BleManager.getInstance().isConnected(device)) {
                    BleManager.getInstance().disconnect(device);
                }
                GoSee09BLESet2Activity.this.bottomSheet.cancel();
            }
        });
        bottomSheet.setContentView(view);
        bottomSheet.show();
        researchButton.setVisibility(View.VISIBLE);
        if (!BleManager.getInstance().isConnected(device)) {
            BleManager.getInstance().connect(device);
        }
    }
}
