/*
 * Tests for Wi-Fi setup over Bluetooth LE, with the test playing the camera through the shadows.
 * camera() signs in, gives the phone Wi-Fi "HomeNet", turns Bluetooth on and makes a named remote
 * device. advertise feeds that device to every scan callback the app has registered. acceptAndRead
 * lets the app's GATT connection succeed and returns what it wrote. The written JSON's "s", "p"
 * and "r" values then drive deviceJoins and bindAndName, in that order, before the device list is
 * checked.
 */
package com.welsaZa.android.view.dvr.ble;

import static com.welsaZa.android.view.dvr.add.AddFlow.bindAndName;
import static com.welsaZa.android.view.dvr.add.AddFlow.click;
import static com.welsaZa.android.view.dvr.add.AddFlow.deviceJoins;
import static com.welsaZa.android.view.dvr.add.AddFlow.enterWifi;
import static com.welsaZa.android.view.dvr.add.AddFlow.field;
import static com.welsaZa.android.view.dvr.add.AddFlow.idle;
import static com.welsaZa.android.view.dvr.add.AddFlow.listed;
import static com.welsaZa.android.view.dvr.add.AddFlow.open;
import static com.welsaZa.android.view.dvr.add.AddFlow.phoneWithWifi;
import static com.welsaZa.android.view.dvr.add.AddFlow.signIn;
import static com.welsaZa.android.view.dvr.add.AddFlow.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welsaZa.android.view.dvr.add.AddFlow;
import com.welsaZa.android.view.dvr.add.GoSee09ChooseAddDevActivity;
import com.welsaZa.android.view.dvr.add.GoSee09ChooseAddUnLineDevActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import top.kdzn.gosee.android.R;

/** Job 18: Wi-Fi setup over Bluetooth LE, on Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09BLEInputWifiActivityTest {

    /**
     * The default adapter whose shadow the helpers enable and whose LE scanner callbacks they
     * call.
     */
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @After
    public void close() {
        AddFlow.closeAll();
    }

    BluetoothDevice camera(String address) {
        signIn("ble" + address + "@test");
        phoneWithWifi("HomeNet");
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice cam = adapter.getRemoteDevice(address);
        // substring(15) keeps the last two characters of the 17-character address, so
        // "00:11:22:33:44:01" becomes "GoCam-01".
        shadowOf(cam).setName("GoCam-" + address.substring(15));
        return cam;
    }

    /** The camera is seen by the phone's scan. */
    void advertise(BluetoothDevice cam) {
        // Every registered callback is called, so whichever screen is scanning at the time sees
        // the camera.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            // A strong signal of -40 with no scan record and a timestamp of 0.
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(cam, null, -40, 0));
        }
        idle();
    }

    /** The camera takes the connection and offers its writable setup characteristic; returns what it was sent. */
    String acceptAndRead(BluetoothDevice cam) {
        // The app must already have opened a GATT connection to this device, or get(0) fails.
        BluetoothGatt gatt = shadowOf(cam).getBluetoothGatts().get(0);
        // Service and characteristic get random UUIDs; only the write property and permission are
        // fixed.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadowOf(gatt).addDiscoverableService(service);
        // Reporting the connection lets the app discover the service and write, and the idle runs
        // those callbacks.
        shadowOf(gatt).notifyConnection(cam.getAddress());
        idle();
        byte[] written = shadowOf(gatt).getLatestWrittenBytes();
        // Null when nothing was written, as after a refused write.
        return written == null ? null : new String(written);
    }

    /** Picks the scanned camera in the choose-device list and enters the Wi-Fi for it. */
    GoSee09BLEInputWifiActivity chooseFromScan(BluetoothDevice cam, String password) {
        GoSee09ChooseAddDevActivity choose = Robolectric.buildActivity(GoSee09ChooseAddDevActivity.class).setup().get();
        advertise(cam);
        // The scanned camera should be the first row of the chooser's list.
        View row = AddFlow.row(choose, R.id.recyclerView, 0);
        assertEquals(cam.getName(), ((TextView) row.findViewById(R.id.tv_dev_name)).getText().toString());
        press(row.findViewById(R.id.btn_pair));
        // Pressing pair starts the Wi-Fi input screen, which open(choose) builds.
        GoSee09BLEInputWifiActivity wifi = open(choose);
        ((EditText) wifi.findViewById(R.id.id__et_pwd)).setText(password);
        press(wifi, R.id.id__next);
        return wifi;
    }

    @Test
    public void deviceChosenFromTheScanGetsTheWifiAndIsAdded() throws Exception {
        BluetoothDevice cam = camera("00:11:22:33:44:01");
        // A double quote in the password tests the JSON escaping of the written text.
        GoSee09BLEInputWifiActivity wifi = chooseFromScan(cam, "secret\"77");
        String written = acceptAndRead(wifi.bleDevice.getDevice());
        JSONObject json = new JSONObject(written);
        assertEquals("HomeNet/secret\"77", json.getString("s") + "/" + json.getString("p"));
        deviceJoins("UIDBLE1", json.getString("s"), json.getString("p"), field(written, "r"));
        bindAndName("Garage");
        assertEquals("[Garage/UIDBLE1]", listed().toString());
    }

    @Test
    public void setupWithoutAChosenDeviceScansForIt() throws Exception {
        BluetoothDevice cam = camera("00:11:22:33:44:02");
        GoSee09ChooseAddUnLineDevActivity unLine = Robolectric.buildActivity(GoSee09ChooseAddUnLineDevActivity.class).setup().get();
        // The chain runs from the offline screen through Wi-Fi input and prepare to the second BLE
        // screen; the backslash in the password tests escaping too.
        GoSee09BLESet2Activity bleSet = click(enterWifi(click(unLine, R.id.id__ble_set_net), "secret\\66"), R.id.id__tv_next);
        // The camera advertises only now, so the setup screen's own scan must find and connect to
        // it.
        advertise(cam);
        JSONObject written = new JSONObject(acceptAndRead(bleSet.bleDevice.getDevice()));
        assertEquals("HomeNet/secret\\66", written.getString("s") + "/" + written.getString("p"));
        deviceJoins("UIDBLE2", written.getString("s"), written.getString("p"), written.getString("r"));
        bindAndName("Attic");
        assertEquals("[Attic/UIDBLE2]", listed().toString());
    }

    /** A write the camera did not take goes out when Next is pressed again on the open connection. */
    @Test
    public void nextAgainWritesOnTheOpenConnection() {
        BluetoothDevice cam = camera("00:11:22:33:44:04");
        GoSee09BLEInputWifiActivity wifi = chooseFromScan(cam, "secret44");
        BluetoothGatt gatt = shadowOf(cam).getBluetoothGatts().get(0);
        // The camera answers the first write as busy, so nothing is recorded and acceptAndRead
        // gives null.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        assertNull(acceptAndRead(cam));
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.SUCCESS);
        // Next is pressed again with writes now accepted; the same GATT from get(0) is used, so no
        // new connection was opened.
        press(wifi, R.id.id__next);
        assertEquals("secret44", field(new String(shadowOf(gatt).getLatestWrittenBytes()), "p"));
    }

    @Test
    public void failedConnectionIsReported() {
        BluetoothDevice cam = camera("00:11:22:33:44:03");
        GoSee09BLEInputWifiActivity wifi = chooseFromScan(cam, "secret55");
        // The connection fails before any service is offered.
        shadowOf(wifi.bleDevice.getDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED);
        idle();
        assertEquals("Connect Failure!", ShadowToast.getTextOfLatestToast());
        // After the failure no next screen is started.
        assertNull(shadowOf(wifi).getNextStartedActivity());
    }
}
