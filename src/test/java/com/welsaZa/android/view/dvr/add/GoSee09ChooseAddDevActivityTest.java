/*
 * Robolectric tests that drive the add-device chooser with the AddFlow helpers and check each path
 * by what it leaves behind: the screen a button opened, the device list, a toast or the next
 * started activity. Scans are played by fetching the capture request the screen started and
 * returning a result built with CaptureManager.resultIntent to that same request. Tests that add a
 * device call signIn first, so the list that listed() returns is the one the add went into.
 */
package com.welsaZa.android.view.dvr.add;

import static com.welsaZa.android.view.dvr.add.AddFlow.click;
import static com.welsaZa.android.view.dvr.add.AddFlow.idle;
import static com.welsaZa.android.view.dvr.add.AddFlow.listed;
import static com.welsaZa.android.view.dvr.add.AddFlow.open;
import static com.welsaZa.android.view.dvr.add.AddFlow.signIn;
import static com.welsaZa.android.view.dvr.add.AddFlow.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.GoSee09CustomCaptureActivity;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.dvr.ble.GoSee09BLEInputWifiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09ChooseAddDevActivityTest {

    /**
     * Built through setup(), so the chooser has run its full start-up before a test clicks on it;
     * JUnit makes a new test instance per method, so every test gets its own chooser.
     */
    GoSee09ChooseAddDevActivity choose = Robolectric.buildActivity(GoSee09ChooseAddDevActivity.class).setup().get();

    /** Job 13: each way of adding opens its screen, with the device type it sets. */
    @Test
    public void eachWayOpensItsScreen() {
        // click returns the screen the pressed button opened, which is why its result can be
        // type-checked directly.
        Activity byId = click(choose, R.id.id__add_line_dev);
        assertTrue(byId instanceof GoSee09AddDeviceActivity);
        // The low-power entry opens the same add screen as the line entry, but with device type 5.
        assertEquals(5, ((GoSee09AddDeviceActivity) click(choose, R.id.id__add_low_power_dev)).deviceType);
        assertTrue(click(choose, R.id.id__add_4G_wifi_router) instanceof AddRouterActivity);
        // The offline entry opens an intermediate screen, and its four buttons are then checked
        // one by one.
        Activity unLine = click(choose, R.id.id__add_unline_dev);
        assertTrue(click(unLine, R.id.id__qr_set_net) instanceof GoSee09QRSet1Activity);
        assertTrue(click(unLine, R.id.id__ble_set_net) instanceof GoSee09BLEInputWifiActivity);
        assertTrue(click(unLine, R.id.id__AP_connect) instanceof GoSee09APSet1Activity);
        // Manual connect from the offline screen reaches the add screen with device type 1, unlike
        // the 5 of the low-power entry.
        assertEquals(1, ((GoSee09AddDeviceActivity) click(unLine, R.id.id__manual_connect)).deviceType);
    }

    /** Job 15: the 4G entry scans the device's code with the capture screen and adds that device. */
    @Test
    public void scannedCodeAddsTheDevice() {
        signIn("scan4g@test");
        press(choose, R.id.id__add_4G_dev);
        // The scan was started for a result, so the request is taken from here and not from
        // getNextStartedActivity.
        ShadowActivity.IntentForResult scan = shadowOf(choose).getNextStartedActivityForResult();
        // Opening the capture screen from that request's intent checks that it builds its
        // CaptureManager.
        GoSee09CustomCaptureActivity capture = open(scan.intent);
        assertTrue(capture.captureManager != null);
        // receiveResult matches the request by its intent, so the scanned text "UID4G01" reaches
        // the chooser's result handling.
        shadowOf(choose).receiveResult(scan.intent, Activity.RESULT_OK, CaptureManager.resultIntent(
                new BarcodeResult(new Result("UID4G01", null, null, BarcodeFormat.QR_CODE), null), null));
        // The chooser reacts to the scan by starting the add screen, which open(choose) now
        // builds.
        GoSee09AddDeviceActivity add = open(choose);
        ((EditText) add.findViewById(R.id.id__et_dev_name)).setText("Van");
        press(add, R.id.id__bt_add);
        // listed() prints as name/UID pairs, so the name typed here and the scanned UID must both
        // have been kept.
        assertEquals("[Van/UID4G01]", listed().toString());
    }

    /** Job 20: a router is added by its scanned serial number and a name. */
    @Test
    public void routerIsAdded() {
        signIn("router@test");
        // The camera permission is granted before the scan button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddRouterActivity router = click(choose, R.id.id__add_4G_wifi_router);
        press(router, R.id.btn_add_scan);
        ShadowActivity.IntentForResult scan = shadowOf(router).getNextStartedActivityForResult();
        // The capture screen is asked for device type 201 through the "dev_type" extra; the
        // default of 0 would show the extra is missing.
        assertEquals(201, open(scan.intent).getIntent().getIntExtra("dev_type", 0));
        shadowOf(router).receiveResult(scan.intent, Activity.RESULT_OK, CaptureManager.resultIntent(
                new BarcodeResult(new Result("SN2001", null, null, BarcodeFormat.QR_CODE), null), null));
        router.nameInput.setText("Office router");
        press(router, R.id.btn_add);
        assertEquals("[Office router/SN2001]", listed().toString());
        // After a successful add, the router screen goes on to the main home screen.
        assertEquals(GoSee09MainHomeActivity.class.getName(),
                shadowOf(router).getNextStartedActivity().getComponent().getClassName());
    }

    /** The router screen refuses a missing serial number, then a missing name, with their messages. */
    @Test
    public void routerNeedsSerialAndName() {
        signIn("router2@test");
        AddRouterActivity router = click(choose, R.id.id__add_4G_wifi_router);
        // Nothing is filled in yet, so the serial number check is the one that fires first.
        press(router, R.id.btn_add);
        assertEquals(router.getString(R.string.input_sn), ShadowToast.getTextOfLatestToast());
        // With the serial set, the next press gets past that check and fails on the empty name.
        router.snInput.setText("SN2002");
        press(router, R.id.btn_add);
        assertEquals(router.getString(R.string.input_name), ShadowToast.getTextOfLatestToast());
        // Neither refused press added anything to the account.
        assertEquals("[]", listed().toString());
    }

    /** A Bluetooth scan that finds no camera says so (also in the BLE log) and offers another search. */
    @Test
    public void emptyBluetoothScanOffersAnotherSearch() throws Exception {
        GoSee09Application.init(RuntimeEnvironment.getApplication()); // as after the privacy consent
        AddFlow.phoneWithWifi();
        // Bluetooth is on before the chooser is built, so the chooser's own scan runs with no
        // camera advertising.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        GoSee09ChooseAddDevActivity scanning = Robolectric.buildActivity(GoSee09ChooseAddDevActivity.class).setup().get();
        // Advances the main looper by 21 simulated seconds, enough for the empty scan to time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(scanning.getString(R.string.ble_search1), scanning.tvSearchState.getText().toString());
        assertEquals(View.VISIBLE, scanning.btnResearch.getVisibility());
        // The timeout is also written to BLE/log.txt under the app's files directory.
        assertTrue(new String(Files.readAllBytes(new File(scanning.getFilesDir(), "BLE/log.txt").toPath())).contains("BLE: scan timeout"));
        // Searching again puts the state text back to searching and hides the button until the
        // next timeout.
        press(scanning, R.id.btn_research);
        assertEquals(scanning.getString(R.string.ble_search), scanning.tvSearchState.getText().toString());
        assertEquals(View.GONE, scanning.btnResearch.getVisibility());
    }
}
