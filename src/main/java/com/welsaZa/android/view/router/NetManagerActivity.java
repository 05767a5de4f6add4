/*
 * Lets the user change a router's download and upload speed limits and add connected devices to
 * its firewall MAC list. A caller opens it through start, which puts the play node and the
 * PropertyData in the intent; initData reads them back and initViews fills the two inputs and the
 * device list from them. Saving validates the inputs, writes them into propertyData.net_control
 * and sends net_control with ThingService.setThingProperty, putting the old limits back on error.
 * Adding to the firewall follows the same pattern on firewall_mac: it removes the added MAC on
 * error and the list row on success.
 */
package com.welsaZa.android.view.router;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Beans.thing.PropertyData;
import com.PublicLibs.Beans.thing.ThingProperty;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import core.Callback;
import thing.ThingService;

import top.kdzn.gosee.android.R;

public class NetManagerActivity extends GoSee09WithBackActivity {

    /**
     * Opened for a result, so requestCode comes back to the caller's onActivityResult. The extra
     * keys node and propertyData must match the ones initData reads.
     */
    public static void start(Activity activity, GoSee09PlayNode playNode, PropertyData propertyData, int requestCode) {
        Intent intent = new Intent(activity, NetManagerActivity.class);
        intent.putExtra("node", playNode);
        intent.putExtra("propertyData", propertyData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Set by NetManagerActivity_ViewBinding and cleared to null by its unbind.
     */
    public EditText downLimitInput;
    public EditText upLimitInput;
    public RecyclerView connectedDeviceList;

    public GoSee09PlayNode playNode;
    /**
     * The object both save paths edit in place before and after each request; playNode only
     * supplies the uid that addresses those requests.
     */
    public PropertyData propertyData;
    /**
     * Created only when conn_list has values, so it stays null for a device with no connection
     * list.
     */
    public ConnectedDeviceAdapter connectedAdapter;
    public GoSee09Application app;

    @Override
    public int getLayoutId() {
        return R.layout.ac_net_manager;
    }

    @Override
    public boolean initData(Intent intent) {
        // Both casts assume the extras written by start; a missing extra leaves the field null.
        playNode = (GoSee09PlayNode) getIntent().getSerializableExtra("node");
        propertyData = (PropertyData) intent.getSerializableExtra("propertyData");
        return super.initData(intent);
    }

    /**
     * Only btn_save is handled. A missing propertyData, net_control or net_control.value ends the
     * save with no message.
     */
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btn_save) {
            if (propertyData == null) {
                return;
            }

            if (propertyData.net_control == null) {
                return;
            }
            if (propertyData.net_control.value == null) {
                return;
            }

            // The stored limits, put back if the device refuses the new ones.
            int oldDownLimit = propertyData.net_control.value.down_limit;
            int oldUpLimit = propertyData.net_control.value.up_limit;
            // An empty or non-numeric field, or a number outside int range, makes parseInt throw.
            // The catch below then ends the save with the speed limit message.
            try {
                int downLimit = Integer.parseInt(downLimitInput.getText().toString());
                int upLimit = Integer.parseInt(upLimitInput.getText().toString());

                // Both fields must match the stored values to count as unchanged. With 100 and 50
                // stored, typing 100 and 50 shows no_modify_data and sends nothing, while 100 and
                // 60 sends both limits.
                if (propertyData.net_control.value.down_limit == downLimit
                        && propertyData.net_control.value.up_limit == upLimit) {
                    showMessage(getString(R.string.no_modify_data));
                    return;
                }

                // 0 is accepted, any other limit must be at least 10
                if (downLimit != 0 && downLimit < 10) {
                    showMessage(getString(R.string.speed_limit));
                    return;
                }

                // A negative value is refused too, since -3 is neither 0 nor at least 10.
                if (upLimit != 0 && upLimit < 10) {
                    showMessage(getString(R.string.speed_limit));
                    return;
                }

                // Assigned only after the range checks, so a rejected value such as 5 never
                // reaches net_control.value.
                propertyData.net_control.value.down_limit = downLimit;
                propertyData.net_control.value.up_limit = upLimit;
            } catch (NumberFormatException ignored) {
                showMessage(getString(R.string.speed_limit));
                return;
            }

            // Reached only after the new limits are stored, so the request carries net_control
            // with both values.
            showLoading();
            ThingProperty property = new ThingProperty();
            property.setUid(playNode.getUmid());
            ThingProperty.Params params = new ThingProperty.Params();
            params.net_control = propertyData.net_control;
            property.params = params;

            // Runs after the request finishes. On error the limits go back to their old values, so
            // a later save compares against what the device holds. Code 4001 shows offlines_, 500
            // shows time_out, and any other code only hides the loading indicator. On success the
            // new limits stay in propertyData.
            ThingService.setThingProperty(property, new Callback.ResultCallback<Integer, Integer>() {
                @Override
                public void onError(Integer errorCode) {
                    hideLoading();
                    propertyData.net_control.value.down_limit = oldDownLimit;
                    propertyData.net_control.value.up_limit = oldUpLimit;
                    if (errorCode == 4001) {
                        showMessageRes(R.string.offlines_);
                    } else if (errorCode == 500) {
                        showMessageRes(R.string.time_out);
                    }
                }

                @Override
                public void onSuccess(Integer integer) {
                    hideLoading();
                    showMessage(getString(R.string.operation_successful));
                }
            });

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        app = (GoSee09Application) getApplicationContext();
        // propertyData must already be set here, since it is read without a null check. With no
        // net_control both inputs start at 0, a value that save accepts.
        if (propertyData.net_control != null && propertyData.net_control.value != null) {
            upLimitInput.setText(propertyData.net_control.value.up_limit + "");
            downLimitInput.setText(propertyData.net_control.value.down_limit + "");
        } else {
            upLimitInput.setText("0");
            downLimitInput.setText("0");
        }
        // The list and its adapter are built only when the device reports connected devices.
        // Otherwise the RecyclerView keeps no adapter and no firewall button can be pressed.
        if (propertyData.conn_list != null && propertyData.conn_list.value != null) {
            connectedDeviceList.setLayoutManager(new LinearLayoutManager(this));
            connectedAdapter = new ConnectedDeviceAdapter();
            connectedDeviceList.setAdapter(connectedAdapter);
            connectedAdapter.replaceData(propertyData.conn_list.value);
            connectedAdapter.setOnItemChildClickListener(this::onConnectedItemChildClick);
        }
    }

    /**
     * Receives the child clicks that convert registered for each row's btn_add_to_firewall;
     * position is the adapter position of that row.
     */
    private void onConnectedItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_add_to_firewall) {
            addDeviceToFirewall(position);
        }
    }

    /**
     * Appends the MAC of row position to firewall_mac and sends the whole firewall_mac list. If
     * firewall_mac itself is null, nothing happens. A null list inside it is replaced with an
     * empty one first.
     */
    public void addDeviceToFirewall(int position) {
        if (propertyData == null) {
            return;
        }
        if (propertyData.conn_list == null) {
            return;
        }
        if (propertyData.conn_list.value == null) {
            return;
        }
        // A position at or beyond the size of conn_list.value does nothing. The item itself is
        // read from the adapter's data, which initViews filled from that list.
        if (propertyData.conn_list.value.size() > position) {
            PropertyData.ConnList.Value value = connectedAdapter.getData().get(position);
            if (propertyData.firewall_mac == null) {
                return;
            }
            if (propertyData.firewall_mac.value == null) {
                propertyData.firewall_mac.value = new ArrayList<>();
            }
            // The MAC is added before the request and taken out again if the request fails.
            propertyData.firewall_mac.value.add(value.mac);
            showLoading();

            ThingProperty property = new ThingProperty();
            property.setUid(playNode.getUmid());
            ThingProperty.Params params = new ThingProperty.Params();
            params.firewall_mac = propertyData.firewall_mac;
            property.params = params;

            ThingService.setThingProperty(property, new Callback.ResultCallback<Integer, Integer>() {
                @Override
                public void onError(Integer errorCode) {
                    hideLoading();
                    // lastIndexOf drops the most recent copy of the MAC: with [A, B, A] after
                    // adding A, index 2 goes and the earlier A stays.
                    propertyData.firewall_mac.value.remove(propertyData.firewall_mac.value.lastIndexOf(value.mac));
                    if (errorCode == 4001) {
                        showMessageRes(R.string.offlines_);
                    } else if (errorCode == 500) {
                        showMessageRes(R.string.time_out);
                    }
                }

                @Override
                public void onSuccess(Integer integer) {
                    hideLoading();
                    showMessage(getString(R.string.operation_successful));
                    // The row at the position captured at click time leaves the list once the
                    // device has taken the MAC.
                    connectedAdapter.remove(position);
                }
            });

        }
    }


    /**
     * Shows each connected device in layout_item_connected_device with its IP, link type, MAC and
     * connect time.
     */
    public static class ConnectedDeviceAdapter extends BaseQuickAdapter<PropertyData.ConnList.Value, BaseViewHolder> {

        public ConnectedDeviceAdapter() {
            super(R.layout.layout_item_connected_device);
        }

        @Override
        public void convert(BaseViewHolder helper, PropertyData.ConnList.Value item) {
            helper.setText(R.id.tv_ip, "IP: " + item.ip);
            // Type 1 shows LAN; every other type shows WIFI.
            helper.setText(R.id.tv_type, mContext.getString(R.string.connect_type) + (item.type == 1 ? " LAN" : " WIFI"));
            helper.setText(R.id.tv_mac, "Mac: " + item.mac);
            // addOnClickListener turns btn_add_to_firewall into a child click, handled by the
            // listener set in initViews.
            helper.setText(R.id.tv_time, mContext.getString(R.string.connect_time) + " " + formatTime(item.time))
                    .addOnClickListener(R.id.btn_add_to_firewall);
        }

        // time is given in seconds
        @SuppressLint("SimpleDateFormat")
        public String formatTime(long time) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Seconds become milliseconds for Date: 90 gives 90000 ms, printed in the default time
            // zone as year-month-day hours:minutes:seconds.
            return sdf.format(new Date(time * 1000));
        }
    }
}
