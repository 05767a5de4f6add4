/*
 * Shows a router's name, serial number and signal, lets the user change its Wi-Fi name and
 * password, and opens the Wi-Fi, device, network and firewall screens. initViews reads the play
 * node and opens a connection for its uid, onDestroy closes it, and every onResume reloads the
 * device's properties with ThingService.getThingProperty. propertyData holds the last successful
 * load and is passed to the sub-screens. It is null until that load returns, so clicks do nothing
 * before then.
 */
package com.welsaZa.android.view.router;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.PublicLibs.Beans.thing.PropertyData;
import com.PublicLibs.Beans.thing.ThingProperty;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import util.Logger;

import common.AesDecryptor;

import connection.ConnectionManager;

import core.Callback;
import thing.ThingService;

import top.kdzn.gosee.android.R;

public class RouterManagerActivity extends GoSee09WithBackActivity {

    /**
     * Started without a request code; this screen reports nothing back.
     */
    public static void start(Context context, GoSee09PlayNode playNode) {
        Intent intent = new Intent(context, RouterManagerActivity.class);
        intent.putExtra("node", playNode);
        context.startActivity(intent);
    }

    public TextView nameText;
    public TextView snText;
    public TextView signalText;
    public Button saveButton;
    public EditText frequencyEdit;
    public EditText wifiNameEdit;
    public EditText wifiPasswordEdit;

    public GoSee09PlayNode playNode;
    /**
     * Replaced by every successful load, so edits made here or returned by the Wi-Fi screen last
     * only until the next load.
     */
    public PropertyData propertyData;

    @Override
    public int getLayoutId() {
        return R.layout.ac_router_info;
    }

    @Override
    public boolean initData(Intent intent) {
        return super.initData(intent);
    }

    // Request code 1 is the Wi-Fi settings screen. A screen recreated meanwhile has no
    // propertyData yet; the reload in onResume brings the device's values.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && propertyData != null) {
                // A missing extra sets the matching field to null.
                propertyData.wifi_hide = (PropertyData.WifiHide) data.getSerializableExtra("wifiHide");
                propertyData.wifi_power = (PropertyData.WifiPower) data.getSerializableExtra("wifiPower");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Reloads each time the screen comes to the front, including the return from a sub-screen,
        // so changes saved there show up from the device.
        loadPropertyData();
        super.onResume();
    }

    public void onViewClicked(View v) {
        // Until the first load succeeds, every click is ignored, navigation included.
        if (propertyData == null) {
            return;
        }
        if (v.getId() == R.id.btn_save) {
            if (propertyData == null) {
                return;
            }

            String wifiName = wifiNameEdit.getText().toString();
            String wifiPassword = wifiPasswordEdit.getText().toString();

            // An empty name or password is refused before any comparison or request.
            if (TextUtils.isEmpty(wifiName)) {
                showMessage(getString(R.string.wifi_name_limit));
                return;
            }

            if (TextUtils.isEmpty(wifiPassword)) {
                showMessage(getString(R.string.wifi_pwd_limit));
                return;
            }

            // The save is skipped only when both values match what was loaded. If the device sent
            // no wifi_ssid or wifi_pwd, any input is sent.
            if (propertyData.wifi_ssid != null && wifiName.equals(propertyData.wifi_ssid.value)
                    && propertyData.wifi_pwd != null && wifiPassword.equals(propertyData.wifi_pwd.value)) {
                showMessage(getString(R.string.no_modify_data));
                return;
            }

            showLoading();
            // New objects carry the edited text. propertyData takes them once the device accepts
            // them, so a later save compares with what the device holds.
            PropertyData.WifiSsid wifiSsid = new PropertyData.WifiSsid();
            wifiSsid.value = wifiNameEdit.getText().toString();
            PropertyData.WifiPwd wifiPwd = new PropertyData.WifiPwd();
            wifiPwd.value = wifiPasswordEdit.getText().toString();


            showLoading();
            ThingProperty property = new ThingProperty();
            property.setUid(playNode.getUmid());
            ThingProperty.Params params = new ThingProperty.Params();
            params.wifi_ssid = wifiSsid;
            params.wifi_pwd = wifiPwd;
            property.params = params;

            // Error code 4001 shows offlines_ and 500 shows time_out. Other codes only hide the
            // loading indicator and leave propertyData as it was.
            ThingService.setThingProperty(property, new Callback.ResultCallback<Integer, Integer>() {
                @Override
                public void onError(Integer errorCode) {
                    hideLoading();
                    if (errorCode == 4001) {
                        showMessageRes(R.string.offlines_);
                    } else if (errorCode == 500) {
                        showMessageRes(R.string.time_out);
                    }
                }

                @Override
                public void onSuccess(Integer integer) {
                    hideLoading();
                    propertyData.wifi_ssid = wifiSsid;
                    propertyData.wifi_pwd = wifiPwd;
                    showMessage(getString(R.string.operation_successful));
                }
            });

        } else if (v.getId() == R.id.ll_wifi_manager) {
            // Request code 1 is the only one onActivityResult reads back. Codes 4, 2 and 3 open
            // the device, network and firewall screens, and their results are left to the base
            // class.
            WifiManagerActivity.start(this, playNode, propertyData.wifi_hide, propertyData.wifi_power, 1);
        } else if (v.getId() == R.id.ll_device_manager) {
            DeviceManagerActivity.start(this, playNode, propertyData, 4);
        } else if (v.getId() == R.id.ll_net_manager) {
            NetManagerActivity.start(this, playNode, propertyData, 2);
        } else if (v.getId() == R.id.ll_firewall) {
            FireWallManagerActivity.startFireWallManager(this, playNode, propertyData, 3);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // loadPropertyData reads playNode, so this must run before the first onResume.
        playNode = (GoSee09PlayNode) getIntent().getSerializableExtra("node");

        // Opens the connection for this device's uid; onDestroy closes it.
        ConnectionManager.getInstance().connect(this, "aMTczMzI3NTY4NzQ5MjAy", "pMCwfWdn7DrRtZoq1PVU9", playNode.getUmid());
    }

    /**
     * Fetches all properties for the node's uid, stores the result in propertyData and copies the
     * fields the device sent into the views, skipping any that are null.
     */
    public final void loadPropertyData() {

        showLoading();
        ThingProperty property = new ThingProperty();
        property.setUid(playNode.getUmid());

        ThingService.getThingProperty(property, new Callback.ResultCallback<PropertyData, Integer>() {
            @Override
            public void onError(Integer errorCode) {
                hideLoading();
                // Only code 4001 shows a message; propertyData keeps its previous value on any
                // error.
                if (errorCode == 4001) {
                    showMessageRes(R.string.offlines_);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(PropertyData propertyData) {
                hideLoading();
                RouterManagerActivity.this.propertyData = propertyData;

                nameText.setText(playNode.getName());
                if (propertyData.sn != null) {
                    Logger.debug("getThingProperty", "data=: " + propertyData.sn.value);
                    snText.setText(propertyData.sn.value);
                }
                if (propertyData.signal != null) {
                    // The signal is shown negated with a dbm suffix: a value of 60 displays as -60
                    // dbm.
                    signalText.setText("-" + propertyData.signal.value + " dbm");
                }
                if (propertyData.wifi_ssid != null) {
                    wifiNameEdit.setText(propertyData.wifi_ssid.value);
                }
                if (propertyData.wifi_pwd != null) {
                    wifiPasswordEdit.setText(propertyData.wifi_pwd.value);
                }
                if (propertyData.dev_pwd != null && !TextUtils.isEmpty(propertyData.dev_pwd.value)) {
                    // A decrypt failure is only logged and does not undo the values already shown.
                    try {
                        new AesDecryptor().decrypt(propertyData.dev_pwd.value);
                    } catch (Exception e) {
                        Logger.error("AesManager", "AesManager().decrypt error!!!");
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in initViews before the base class tears the screen down.
        ConnectionManager.getInstance().disconnect();
        super.onDestroy();
    }
}
