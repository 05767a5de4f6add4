/*
 * Tests for the offline setup screen, which sends the phone's Wi-Fi to a new device by its access
 * point or by a QR code, and for the final naming step's refusals. start signs in, gives the phone
 * the Wi-Fi "HomeNet" and builds the screen. A successful path then runs in a fixed order:
 * enterWifi with a password, the next screen, reading what the device was given, deviceJoins with
 * those values playing the device's side, bindAndName, and a check of listed(). AddFlow.closeAll
 * runs after every test.
 */
package com.welsaZa.android.view.dvr.add;

import static com.welsaZa.android.view.dvr.add.AddFlow.bindAndName;
import static com.welsaZa.android.view.dvr.add.AddFlow.click;
import static com.welsaZa.android.view.dvr.add.AddFlow.deviceJoins;
import static com.welsaZa.android.view.dvr.add.AddFlow.enterWifi;
import static com.welsaZa.android.view.dvr.add.AddFlow.field;
import static com.welsaZa.android.view.dvr.add.AddFlow.listed;
import static com.welsaZa.android.view.dvr.add.AddFlow.open;
import static com.welsaZa.android.view.dvr.add.AddFlow.phoneWithWifi;
import static com.welsaZa.android.view.dvr.add.AddFlow.signIn;
import static com.welsaZa.android.view.dvr.add.AddFlow.waitFor;
import static com.welsaZa.android.view.dvr.add.AddFlow.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.QueryToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

import api.ApiClient;
import config.AppConfig;
import device.DeviceSession;
import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09ChooseAddUnLineDevActivityTest {

    /**
     * Assigned only in start, so every test must call start before touching it.
     */
    GoSee09ChooseAddUnLineDevActivity unLine;

    @After
    public void close() {
        // Runs after every test, whether it passed or failed.
        AddFlow.closeAll();
    }

    /**
     * The phone's Wi-Fi is set before the screen is built, and "HomeNet" is the SSID every test
     * later expects the device to receive.
     */
    void start(String account) {
        signIn(account);
        phoneWithWifi("HomeNet");
        unLine = Robolectric.buildActivity(GoSee09ChooseAddUnLineDevActivity.class).setup().get();
    }

    /** Job 16: the Wi-Fi goes to the device's access point; the device joins, is bound and added. */
    @Test
    public void accessPointSetupAddsTheDevice() throws Exception {
        start("ap@test");
        // enterWifi fills the Wi-Fi screen with the password and returns the prepare screen it
        // leads to.
        GoSee09DevPrepareActivity prepare = enterWifi(click(unLine, R.id.id__AP_connect), "secret88");
        GoSee09APSet2Activity apSet = click(prepare, R.id.id__tv_next);
        // A fresh WifiInfo is installed as the WifiManager's connection, so the phone now reports
        // the device's access point.
        WifiInfo deviceAp = ShadowWifiInfo.newInstance();
        shadowOf(deviceAp).setSSID("TSAP_0001"); // the phone joins the device's access point
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(deviceAp);
        // waitFor yields the start of the wait screen once the app moves on, and open builds that
        // screen.
        GoSee09APSetWaitActivity waitScreen = open(waitFor(GoSee09APSetWaitActivity.class));
        // The test reads back, through a device session at the access-point device address, what
        // the app sent; the "Value" object of the JSON reply holds the SSID, password and token.
        String given = new JSONObject(new DeviceSession().callCustomFunc(
                DevItemInfo.toConnectParams(1009, "", AppConfig.apDeviceIp, 5800, "admin", "admin123", 0, 0, 1), 0x10203,
                "{\"Operation\":8,\"Request_Type\":0,\"Value\":{}}".getBytes()).responseJson).getString("Value");
        // The device side joins with exactly the values it was given, including the token.
        deviceJoins("UIDAP01", field(given, "SSID"), field(given, "Password"), field(given, "Token"));
        // The device got the phone's current SSID and the password typed in, unchanged.
        assertEquals("HomeNet/secret88", field(given, "SSID") + "/" + field(given, "Password"));
        press(waitScreen, R.id.id__bt_AP_set_succeed);
        bindAndName("Porch");
        assertEquals("[Porch/UIDAP01]", listed().toString());
    }

    /** Job 17: the device reads the Wi-Fi (a password with a quote) from the QR code the phone shows; it joins, is bound and added. */
    @Test
    public void wifiQrSetupAddsTheDevice() throws Exception {
        start("qrset@test");
        // The password holds a double quote, so the QR text must escape it to stay valid JSON.
        GoSee09DevPrepareActivity prepare = enterWifi(click(unLine, R.id.id__qr_set_net), "secret\"99");
        GoSee09QRSet2Activity qrSet = click(prepare, R.id.id__tv_next);
        // The shown QR bitmap is read back pixel by pixel and decoded with ZXing; PURE_BARCODE
        // fits because the image holds only the code.
        Bitmap code = ((BitmapDrawable) qrSet.qrImageView.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        JSONObject seen = new JSONObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                code.getWidth(), code.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText());
        // Keys "s" and "p" carry the SSID and password; "r" is passed on below as the token.
        assertEquals("HomeNet/secret\"99", seen.getString("s") + "/" + seen.getString("p"));
        deviceJoins("UIDQR01", seen.getString("s"), seen.getString("p"), seen.getString("r"));
        // The user confirms on the QR screen only after the device has joined.
        press(qrSet, R.id.id__heard_bi_btn);
        bindAndName("Kitchen");
        assertEquals("[Kitchen/UIDQR01]", listed().toString());
    }

    /** The Wi-Fi input screen refuses an empty password and stays. */
    @Test
    public void wifiInputNeedsAPassword() {
        start("nopw@test");
        GoSee09QRSet1Activity wifi = click(unLine, R.id.id__qr_set_net);
        // Next is pressed with the password field left empty.
        press(wifi, R.id.id__next);
        assertEquals(wifi.getString(R.string.input_wifi_s_pwd), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the user here: no next screen is started.
        assertNull(shadowOf(wifi).getNextStartedActivity());
    }

    /** The last setup step refuses a device whose key is not the app's. */
    @Test
    public void deviceOfAnotherMakerIsRefused() {
        start("dk@test");
        QueryToken bound = new QueryToken();
        bound.uid = "UIDDK1";
        bound.dk = "another-key";
        // start launches the naming step for this token, and open(unLine) builds the screen that
        // was launched.
        GoSee09AddAPDevActivity.start(unLine, bound);
        GoSee09AddAPDevActivity named = open(unLine);
        named.nameInput.setText("Shed");
        press(named, R.id.btn_add);
        // The foreign key is refused when Add is pressed, and nothing reaches the device list.
        assertEquals(named.getString(R.string.device_auth_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", listed().toString());
    }

    /** The last setup step refuses a device that another account has, naming that phone number half hidden. */
    @Test
    public void deviceOfAPhoneAccountIsRefused() {
        // A first account, named by an 11-digit phone number, adds UIDPH1 before start signs in a
        // second account.
        signIn("12025550123");
        ApiClient.getInstance().addNode(2, "Shed", 3, 0, "UIDPH1", "", 0, "admin", "", 1, 1, null);
        start("ph2@test");
        QueryToken bound = new QueryToken();
        bound.uid = "UIDPH1";
        GoSee09AddAPDevActivity.start(unLine, bound);
        GoSee09AddAPDevActivity named = open(unLine);
        named.nameInput.setText("Shed");
        press(named, R.id.btn_add);
        // The owner's number is shown masked: from 11 digits, the first three and the last four
        // are kept and the middle four become "****".
        assertEquals(named.getString(R.string.add_failed409, "120****0123"), ShadowToast.getTextOfLatestToast());
    }
}
