/*
 * Lets the user pick a Wi-Fi network from scan results and type its password, then hands both to
 * the subclass through submitWifiConfig. Each onResume creates the WifiHelper, asks for location
 * to be switched on if it is off, and otherwise requests location permissions. Once those are
 * granted, loadWifiNetworks fills the spinner with scanned SSIDs, current network first. The Next
 * click checks that an SSID is selected and a password typed before submitting, and the eye
 * checkbox switches the password field between hidden and plain text. The view fields are filled
 * in by GoSee09InPutWiFiActivity_ViewBinding.
 */
package com.welsaZa.android.view.dvr.add;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.welsaZa.android.view.GoSee09WithBackActivity;

import permission.PermissionCallback;

import top.kdzn.gosee.android.R;

import wifi.WifiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi名称密码输入
 */
public abstract class GoSee09InPutWiFiActivity extends GoSee09WithBackActivity {

    /**
     * Request code passed to requestPermissions for the location permission request.
     */
    public static final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Created anew on every onResume; loadWifiNetworks reads scan results from it, so loading
     * cannot run before the first onResume.
     */
    public WifiHelper wifiHelper;

    public Spinner wifiNameSpinner;
    public EditText passwordEdit;

    public CheckBox eyeCheckBox;

    /**
     * Replaced with a new adapter each time showWifiList runs, so the spinner only ever shows the
     * latest scan.
     */
    public ArrayAdapter<String>wifiAdapter;

    /**
     * Read from the "umid" extra in parseIntent; null when the activity was started without that
     * extra, as GoSee09QRSet1Activity.start does.
     */
    public String umid;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_input_wifi;
    }
    @Override
    public boolean  parseIntent(Intent intent) {
        umid = intent.getStringExtra("umid");

        return super.parseIntent(intent);
    }
    @Override
    public void initData() {
        super.initData();
    }
    @Override
    public void onResume() {
        super.onResume();

        wifiHelper = WifiHelper.create(getActivityContext());

        // Because this check runs on every resume, coming back from the location settings screen
        // checks again and, once location is on, goes on to the permission request.
        if(!isLocationEnabled(GoSee09InPutWiFiActivity.this)){
            // With location off, this offers to open the system location settings; cancelling just
            // closes the dialog and leaves the spinner as it was.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.open_location_tips)
                    .setPositiveButton(R.string.confirms_, (dialog, which) -> {
                        // 进入系统的 定位 设置的Activity
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .setNegativeButton(R.string.s_cancel, null)
                    .show();
        }else {

            // Fine and coarse location are requested together, and only once location is on.
            boolean result = requestPermissions(R.string.permissionss__wifi,
                    PERMISSION_REQUEST_CODE, new PermissionCallback() {
                        @Override
                        public void onRationaleRequired(int requestCode, List<String> permissions) {

                        }

                        @Override
                        public void onPermissionsReady() {

                        }

                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> permissions) {
                            onPermissionGranted(GoSee09InPutWiFiActivity.this);
                        }

                        @Override
                        public void onPermissionsDenied(int requestCode, List<String> permissions) {

                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // A true result loads the list at once; otherwise loading waits for
            // onPermissionsGranted, and nothing loads on denial.
            if (result) {
                loadWifiNetworks();
            }
        }


    }
    /**
     * Returns true when either the GPS or the network provider is enabled; a null context or a
     * missing LocationManager gives false.
     */
    public static boolean isLocationEnabled(Context context) {
        boolean isEnabled = false;
        if (context != null) {
            boolean gpsEnabled = false;
            boolean networkEnabled = false;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }

            if (gpsEnabled || networkEnabled) {
                isEnabled = true;
            }
        }
        return isEnabled;
    }

    /**
     * Static entry used by the permission callback to reach the activity it was created for.
     */
    public static void onPermissionGranted(GoSee09InPutWiFiActivity activity) {


        activity.loadWifiNetworks();

    }
    /**
     * Builds the SSID list from the latest scan and shows it. Example: with current network Home
     * and scan results A, Home, B, Home, the list grows to A, then Home A, then Home A B, then
     * Home Home A B, so the current network leads and duplicate SSIDs are kept.
     */
    public final void loadWifiNetworks() {

        // May be null, in which case no entry is moved to the front.
        String currentSSid = WifiHelper.getCurrentSsid(getActivityContext());
        // 2. 扫描热点
        List<ScanResult> wifiList = wifiHelper.getScanResults();

        // A null scan result shows the failure toast and keeps whatever the spinner already held.
        if (wifiList==null){
            showToast(R.string.get_wifi_fail);
            return;
        }
        // An empty scan also shows the toast but does not return, so the spinner gets an empty
        // adapter and Next then does nothing because no item is selected.
        if(wifiList.size()==0){
            showToast(R.string.get_wifi_fail);

        }
        ArrayList<String> ssidArrayList = new ArrayList<>();
        for (ScanResult scanResult : wifiList) {
            if(currentSSid!=null &&currentSSid.equals(scanResult.SSID)){
                ssidArrayList.add(0,scanResult.SSID);
            }else{
                // Entries with an empty SSID are dropped from the list.
                if(!TextUtils.isEmpty(scanResult.SSID))
                    ssidArrayList.add(scanResult.SSID);

            }
        }

        // 3. 展示结果
        showWifiList(ssidArrayList);
    }



    /**
     * Copies the list into an array for a fresh ArrayAdapter and attaches it, and the spinner then
     * selects the first entry, which is the current network when it was found.
     */
    public final void showWifiList(ArrayList<String> ssidArrayList) {
        wifiAdapter= new ArrayAdapter<>(getActivityContext(),
                android.R.layout.simple_spinner_item, ssidArrayList.toArray(new String[0]));
        wifiAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        wifiNameSpinner.setAdapter(wifiAdapter);

        wifiNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }




    /**
     * Called from the view binding for both the Next view and the Wi-Fi requirement text.
     */
    public void onViewClicked(View view) {
        if(view.getId()==R.id.id__next) {
            // Nothing is selected when the adapter is empty or not yet set, so Next is ignored
            // until a scan has produced at least one SSID.
            if(wifiNameSpinner==null ||wifiNameSpinner.getSelectedItem()==null){
                return;
            }
            final String wifiName = wifiNameSpinner.getSelectedItem().toString();
            final String wifiPwd = passwordEdit.getText().toString();

            // Both fields must be non-empty before submitWifiConfig runs; each failed check shows
            // its own toast.
            if (TextUtils.isEmpty(wifiName)) {
                showToast(R.string.input_wifi_s_ssid);
                return;
            }
            if (TextUtils.isEmpty(wifiPwd)) {
                showToast(R.string.input_wifi_s_pwd);
                return;
            }
            submitWifiConfig(wifiName, wifiPwd);
        }else if(view.getId()==R.id.id__tx_wifi_require){
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.cameras__wifi_require))
                    .setMessage(R.string.wifi_requirements)
                    .setPositiveButton(R.string.confirms_,null)
                    .show();

        }
    }
    /**
     * Runs only after both values passed the checks in onViewClicked; each subclass decides where
     * the SSID and password go next.
     */
    public abstract void submitWifiConfig(String wifiSsid, String wifiPwd);
    @Override
    public void setupViews(Bundle state) {
        super.setupViews(state);
        // Relies on eyeCheckBox already being bound; a checked box shows the password as plain
        // text.
        eyeCheckBox.setOnCheckedChangeListener(this::togglePasswordVisibility);


    }
    /**
     * Keeps the cursor where it was: the position is read before the transformation is swapped and
     * set again afterwards.
     */
    public final void togglePasswordVisibility(CompoundButton buttonView, boolean isChecked) {
        int selection = passwordEdit.getSelectionStart();
        if (isChecked) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        passwordEdit.setSelection(selection);
    }
}
