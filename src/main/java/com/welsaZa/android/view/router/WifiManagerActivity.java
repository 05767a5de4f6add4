/*
 * Lets the user flip two router Wi-Fi switches, power and hidden, and sends each change to the
 * device. start packs the play node and the two current property objects into intent extras, and
 * parseIntent reads them back. initView ticks each switch whose property has value 1.
 * onViewClicked writes the new state into the matching property and sends it through
 * ThingService.setProperty under the node's umid. The property objects are kept in fields, so
 * later toggles reuse and overwrite the same instance.
 */
package com.welsaZa.android.view.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.PublicLibs.Beans.thing.PropertyData;
import com.PublicLibs.Beans.thing.ThingProperty;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import core.Callback;
import thing.ThingService;

import top.kdzn.gosee.android.R;

public class WifiManagerActivity extends GoSee09WithBackActivity{
    public SwitchCompat powerSwitch;
    public SwitchCompat hideSwitch;

    public GoSee09PlayNode node;
    public GoSee09Application application;
    public PropertyData.WifiHide wifiHide;
    public PropertyData.WifiPower wifiPower;

    /**
     * Opened for a result, so the caller is handed requestCode in onActivityResult when this
     * screen closes.
     */
    public static void start(Activity context, GoSee09PlayNode node, PropertyData.WifiHide wifiHide, PropertyData.WifiPower wifiPower, int requestCode) {
        Intent intent = new Intent(context, WifiManagerActivity.class);
        intent.putExtra("node", node);
        intent.putExtra("wifiHide", wifiHide);
        intent.putExtra("wifiPower", wifiPower);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_wifi_manager;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        node = (GoSee09PlayNode) getIntent().getSerializableExtra("node");
        wifiHide = (PropertyData.WifiHide) intent.getSerializableExtra("wifiHide");
        wifiPower = (PropertyData.WifiPower) intent.getSerializableExtra("wifiPower");
        // Any extra that start was not given comes back null; both onViewClicked and initView
        // allow for a null property.
        return super.parseIntent(intent);
    }

    /**
     * Both switches route here, and only sw_wifi_hide is tested, so any other view (in practice
     * sw_wifi) updates the power property. A progress dialog stays up until either callback
     * dismisses it.
     */
    public void onViewClicked(View view) {
        showProgressDialog();
        ThingProperty thingProperty = new ThingProperty();
        thingProperty.setUid(node.getUmid());
        ThingProperty.Params params = new ThingProperty.Params();
        if (view.getId() == R.id.sw_wifi_hide) {
            // A property the router did not report (no extra) starts as a new one.
            if (wifiHide == null) wifiHide = new PropertyData.WifiHide();
            // The timestamp is in whole seconds: 12,345 ms becomes 12.
            wifiHide.time = System.currentTimeMillis() / 1000;
            // The switch's state after the click is stored as 1 for on and 2 for off; initView
            // reads the same 1 back as checked.
            wifiHide.value = hideSwitch.isChecked() ? 1 : 2;
            params.wifi_hide = wifiHide;
        } else {
            if (wifiPower == null) wifiPower = new PropertyData.WifiPower();
            wifiPower.time = System.currentTimeMillis() / 1000;
            wifiPower.value = powerSwitch.isChecked() ? 1 : 2;
            params.wifi_power = wifiPower;
        }
        // Each request sets only one of wifi_hide and wifi_power; the other is left as the new
        // Params holds it.
        thingProperty.params = params;
        ThingService.setProperty(thingProperty, new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer errorCode) {
                dismissProgressDialog();
                // Only codes 4001 and 500 get a message, the offlines_ and time_out strings; any
                // other failure just closes the dialog.
                if (errorCode == 4001) {
                    showToast(R.string.offlines_);
                } else if (errorCode == 500) {
                    showToast(R.string.time_out);
                }
            }

            @Override
            public void onSuccess(Integer integer) {
                dismissProgressDialog();
                showToastText(getString(R.string.operation_successful));
            }
        });
    }

    @Override public void initView(Bundle savedInstanceState) {
        application = (GoSee09Application) getApplicationContext();
        super.initView(savedInstanceState);
        // A null property leaves that switch in its layout state.
        if (wifiPower != null) {
            powerSwitch.setChecked(wifiPower.value == 1);
        }
        if (wifiHide != null) {
            hideSwitch.setChecked(wifiHide.value == 1);
        }
    }
}
