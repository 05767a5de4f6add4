/*
 * Menu screen for setting up a device that is not online, where each of four entries opens a
 * different setup flow: QR, BLE, AP, or manual entry with device type 1. Clicks arrive through
 * onViewClicked, which GoSee09ChooseAddUnLineDevActivity_ViewBinding wires up.
 */
package com.welsaZa.android.view.dvr.add;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.view.dvr.ble.GoSee09BLEInputWifiActivity;

import top.kdzn.gosee.android.R;

/**
 * 选择添加不在线设备方式
 */
public class GoSee09ChooseAddUnLineDevActivity extends GoSee09WithBackActivity{

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GoSee09ChooseAddUnLineDevActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.gosee09_activity_choose_add_unline_dev;
    }

    /**
     * Dispatches on view id; any id not listed here is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__qr_set_net:
                // 二维码配网
                GoSee09QRSet1Activity.start(getActivity());
                break;
            case R.id.id__ble_set_net:
                // ble配网
                GoSee09BLEInputWifiActivity.startSimple(getActivity());
                break;
            case R.id.id__AP_connect:
                // AP配网
                GoSee09APSet1Activity.launch(getActivity());
                break;
            case R.id.id__manual_connect:
                // 手动添加
                GoSee09AddDeviceActivity.startActivityWithDeviceType(getActivity(), 1);
                break;
            default:
                break;
        }
    }

}
