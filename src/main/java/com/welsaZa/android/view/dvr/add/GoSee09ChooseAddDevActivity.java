/*
 * Screen for picking how to add a device, combining fixed menu entries with a live Bluetooth LE
 * scan whose results fill a list. On each onStart the list is cleared and a chain runs: location
 * services check, location permission, then on Android 12 and later the Bluetooth scan and connect
 * permissions, then checkAndStartScan, which either asks to enable Bluetooth or starts the scan.
 * The shared scanListener adds found devices to devNameAdapter, and it restores the retry button
 * and status text when the scan finishes or times out; onPause stops the scan. Tapping a listed
 * device's pair button opens the Wi-Fi input screen for that device, and the QR entry's scan
 * result arrives in onActivityResult.
 */
package com.welsaZa.android.view.dvr.add;

import com.vise.baseble.utils.BleUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.welsaZa.android.view.GoSee09CustomCaptureActivity;
import com.welsaZa.android.view.GoSee09WithBackActivity;
import com.welsaZa.android.view.dvr.ble.GoSee09BLEInputWifiActivity;
import com.vise.baseble.model.BluetoothLeDevice;

import api.ApiClient;
import com.vise.baseble.ViseBle;
import util.Logger;
import org.greenrobot.eventbus.EventBus;
import bluetooth.BleManager;
import permission.PermissionCallback;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.model.BluetoothLeDeviceStore;
import top.kdzn.gosee.android.R;
import com.vise.log.ViseLog;

import java.util.List;

/**
 * 选择添加的设备类型
 */
@SuppressLint("MissingPermission")
public class GoSee09ChooseAddDevActivity extends GoSee09WithBackActivity {

    /**
     * The four view fields are assigned from the layout by GoSee09ChooseAddDevActivity_ViewBinding
     * and set back to null by its unbind.
     */
    public RecyclerView recyclerView;
    public Button btnResearch;
    public ProgressBar progressSearch;
    public TextView tvSearchState;
    /**
     * Created in onCreateContent; onStart, the scan callbacks and btn_research all read it, so it
     * must exist before onStart runs.
     */
    public DevNameAdapter devNameAdapter;
    public BluetoothLeDevice selectedDevice;
    /**
     * One request code is shared by both the location and the Bluetooth permission requests.
     */
    public final static int REQUEST_PERMISSION_CODE = 1000;

    /**
     * The same listener instance is passed to startScan and to stopScan, so this object is what
     * identifies the scan to stop in onPause.
     */
    public ScanCallback scanListener =new ScanCallback(new IScanCallback() {
        @Override
        public void onScanFinish(BluetoothLeDeviceStore scanResult) {
            ViseLog.i("scan finish " + scanResult);
            // Finish and timeout both show the retry button, hide the spinner and pick ble_search1
            // for an empty list or ble_search2 when at least one device was found.
            btnResearch.setVisibility(View.VISIBLE);
            progressSearch.setVisibility(View.GONE);
            if (devNameAdapter.getData().size() == 0){
                tvSearchState.setText(R.string.ble_search1);
            } else {
                tvSearchState.setText(R.string.ble_search2);
            }
        }

        @Override
        public void onScanTimeout() {
            ViseLog.i("scan timeout");
            // Kept in step with onScanFinish so a timed-out scan leaves the screen in the same
            // state as a finished one.
            if (devNameAdapter.getData().size() == 0){
                tvSearchState.setText(R.string.ble_search1);
            } else {
                tvSearchState.setText(R.string.ble_search2);
            }
            progressSearch.setVisibility(View.GONE);
            btnResearch.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
            Logger.debug("onDeviceFound:",bluetoothLeDevice.getName());
            // Each reported device is appended as delivered; no duplicate check happens here, so
            // the list shows whatever the scanner reports.
            devNameAdapter.addData(bluetoothLeDevice);
        }
    });

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GoSee09ChooseAddDevActivity.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.gosee09_activity_choose_add_dev;
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // The QR-based entry is made visible, while the router entry is hidden when ApiClient
        // reports the router as hidden.
        findViewById(R.id.id__add_4G_dev).setVisibility(View.VISIBLE);
        if (ApiClient.getInstance().isRouterHidden()){
            findViewById(R.id.id__add_4G_wifi_router).setVisibility(View.GONE);
        }
        // The adapter is bound during creation so that onStart, which runs afterwards, can clear
        // its data.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        devNameAdapter = new DevNameAdapter();
        devNameAdapter.bindToRecyclerView(recyclerView);
        // Child clicks come only from the btn_pair view registered in DevNameAdapter.convert, and
        // the position indexes straight into the adapter's data.
        devNameAdapter.setOnItemChildClickListener((adapter, view, position) -> onDeviceItemClick(adapter, view, position));
    }

    public final void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the device shown in the clicked row and passes it to openDeviceWifiInput.
        openDeviceWifiInput(devNameAdapter.getData().get(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result;

        // Results other than RESULT_OK return here, before the superclass handler is reached.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Only the zxing request code is handled here; the Bluetooth-enable request (code 1) goes
        // on to the superclass.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            // A cancelled or empty scan gives null contents and is ignored.
            if (result == null || result.getContents() == null) {
                return;
            }
            String contents = result.getContents();
            try {
                Logger.print("解析成功------contents: " + contents);
                // The raw scanned text is passed on unparsed together with type 2; any exception
                // from the launch is only printed.
                GoSee09AddDeviceActivity.startActivityWithUmidAndType(getActivity(), contents, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with the restart in onStart: the scan stops whenever the screen is paused, and
        // coming back starts again from an empty list.
        ViseBle.getInstance().stopScan(scanListener);
        super.onPause();
    }

    @Override
    public void onStart() {
        // The list is emptied before every permission and scan chain so devices from an earlier
        // visit do not remain.
        devNameAdapter.getData().clear();
        devNameAdapter.notifyDataSetChanged();
        // With location services off, no permission request or scan happens; the dialog only
        // offers the system location settings, and the check runs again on the next onStart.
        if (isLocationEnabled(this)) {
            // Both a true return from checkPermissions and the granted callback lead to
            // requestScanPermissions; the denied, cancel and rationale callbacks do nothing, so
            // the chain ends there.
            if (checkPermissions(R.string.permissionss__ble
                    , REQUEST_PERMISSION_CODE
                    , new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> permissions) {
                            requestScanPermissions();
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> permissions) {

                        }

                        @Override
                        public void onPermissionsCancel() {

                        }

                        @Override
                        public void onPermissionsRationale(int requestCode, List<String> permissions) {

                        }
                    }
                    , Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestScanPermissions();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.open_location_tips)
                    .setPositiveButton(R.string.confirms_, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.s_cancel, null)
                    .show();
        }
        super.onStart();
    }

    /**
     * Returns true if either the GPS or the network provider is on, e.g. GPS off and network on
     * gives true; a null context or a missing LocationManager gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        if (context != null){
            boolean gpsEnabled = false;
            boolean networkEnabled = false;
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            return (gpsEnabled || networkEnabled);
        }
        return false;
    }

    public void requestScanPermissions(){
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions only from Android 12 (API
        // 31), so older versions go straight to checkAndStartScan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkPermissions(R.string.permissionss__ble_scan
                    , REQUEST_PERMISSION_CODE
                    , new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> permissions) {
                            checkAndStartScan();
                        }
                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> permissions) {

                        }

                        @Override
                        public void onPermissionsCancel() {

                        }

                        @Override
                        public void onPermissionsRationale(int requestCode, List<String> permissions) {

                        }
                    }, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)) {
                checkAndStartScan();
            }
        } else {
            checkAndStartScan();
        }
    }
    /**
     * The scan starts only on the ready branch. After enableBluetooth(this, 1), nothing in this class
     * starts the scan until the next onStart.
     */
    public final void checkAndStartScan() {
        if (!BleUtil.isBleEnable(this)) {
            BleUtil.enableBluetooth(this, 1);
        }else {
            BleUtil.isSupportBle(this);
            BleUtil.isBleEnable(this);
            // The Bluetooth manager is initialised just before the scan is started, on every pass
            // through this branch.
            BleManager.getInstance().initBle(this);
            ViseBle.getInstance().startScan(scanListener);
        }
    }

    /**
     * Dispatches the menu entries wired by the binding class; the 4G entry starts a zxing QR scan
     * whose result comes back in onActivityResult, and the low-power entry opens the add screen
     * with device type 5.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.id__add_line_dev:
                GoSee09AddDeviceActivity.startActivity(getActivity());
                break;
            case R.id.id__add_unline_dev:
                GoSee09ChooseAddUnLineDevActivity.launch(getActivity());
                break;
            // The dev_type extra of 2 goes to the capture activity, and the same type 2 is passed
            // on after a successful scan.
            case R.id.id__add_4G_dev:
                // 扫二维码，添加设备
                new IntentIntegrator(getActivity())
                        .setCaptureActivity(GoSee09CustomCaptureActivity.class)
                        .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                        .addExtra("dev_type", 2)
                        .setPrompt("")    //底部的提示文字
                        .setCameraId(0)     //前置或者后置摄像头
                        .setBeepEnabled(true)   //扫描成功的「哔哔」声
                        .setBarcodeImageEnabled(true) //是否保留扫码成功时的截图
                        .initiateScan();
                break;
            case R.id.id__add_4G_wifi_router:
                AddRouterActivity.launch(getActivity());
                break;
            case R.id.id__add_low_power_dev:
                GoSee09AddDeviceActivity.startActivityWithDeviceType(getActivity(), 5);
                break;
            default:
                break;
        }
    }

    public void openDeviceWifiInput(BluetoothLeDevice bleDevice) {
        GoSee09BLEInputWifiActivity.startWithDevice(getActivity(), bleDevice);
    }

    /**
     * Starts a new scan directly, without the location, permission or Bluetooth-enabled checks
     * made in onStart; it first empties the list and shows the spinner, which a scan callback
     * hides again.
     */
    public void btn_research(View v) {
        if (v.getId() == R.id.btn_research) {
            tvSearchState.setText(R.string.ble_search);
            progressSearch.setVisibility(View.VISIBLE);
            btnResearch.setVisibility(View.GONE);
            devNameAdapter.getData().clear();
            devNameAdapter.notifyDataSetChanged();
            ViseBle.getInstance().startScan(scanListener);
        }
    }

    /**
     * Renders each BluetoothLeDevice as a row with its name and a pair button whose clicks go to
     * the activity's item-child listener.
     */
    public static class DevNameAdapter extends BaseQuickAdapter<BluetoothLeDevice, BaseViewHolder> {
        public DevNameAdapter() {
            super(R.layout.item_blue_dev);
        }

        @Override
        public void convert(BaseViewHolder helper, BluetoothLeDevice item) {
            helper.setText(R.id.tv_dev_name, item.getName());
            // Registering btn_pair is what makes setOnItemChildClickListener fire for this row;
            // taps elsewhere on the row trigger nothing.
            helper.addOnClickListener(R.id.btn_pair);
        }
    }

    public void tv_search_help(View view) {
        // The help layout is inflated without a parent and given to the dialog, whose OK button
        // closes it through dismissDialog.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ble_search_help, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .show();

        dialogView.findViewById(R.id.btn_ok).setOnClickListener(v -> dismissDialog(dialog,v));

    }

    /**
     * Cancels the dialog; the clicked view is not used.
     */
    public static void dismissDialog(AlertDialog dialog, View v) {
        dialog.cancel();
    }

}
