/*
 * Tests for the device-code scan screen. A result is pushed straight into its CaptureManager, the
 * main looper is idled, and the message of the ConfirmDialog shown under the screen's dialogTag is
 * returned. A code encrypted with AppConfig.deviceKey must show the same super password that the
 * cloud gives for that MAC and time, and any other text must show the parsing error.
 */
package com.welsaZa.android.view.dvr.add;

import static com.welsaZa.android.view.dvr.add.AddFlow.idle;
import static com.welsaZa.android.view.dvr.add.AddFlow.signIn;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.welsaZa.android.view.GoSee09ScanQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import config.AppConfig;
import dialog.ConfirmDialog;
import top.kdzn.gosee.android.R;

/** Job 15, the device-code scan: a device's encrypted QR code gives its super password from the cloud (asked by the bare MAC). */
@RunWith(RobolectricTestRunner.class)
public class GoSee09ScanQRCodeActivityTest {

    /**
     * A new scan screen per test instance, fully set up so its captureManager exists.
     */
    GoSee09ScanQRCodeActivity scan = Robolectric.buildActivity(GoSee09ScanQRCodeActivity.class).setup().get();

    String scanned(String text) {
        scan.captureManager.returnResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        idle();
        return ((ConfirmDialog) scan.getSupportFragmentManager().findFragmentByTag(scan.dialogTag)).message;
    }

    @Test
    public void deviceCodeShowsItsSuperPassword() throws Exception {
        signIn("super@test");
        String[] fromCloud = new String[1];
        // The expected password is fetched with the same ApiClient call, and the handler runs on
        // the main looper once the idle below lets it.
        ApiClient.getInstance().requestSuperPassword("1", "AABBCC001122", "20261215", null, null, null,
                new Handler(Looper.getMainLooper(), m -> {
                    fromCloud[0] = ((ResponseDeviceSuperPasswordInfo) m.obj).b.super_password;
                    return true;
                }));
        idle();
        // The code carries the MAC with dashes; the direct request above used it without them, so
        // a match shows the screen strips the dashes before asking.
        String code = AddFlow.encrypt("{\"type\":\"1\",\"mac\":\"AA-BB-CC-00-11-22\",\"time\":\"20261215\"}", AppConfig.deviceKey);
        assertEquals(fromCloud[0], scanned(code));
    }

    @Test
    public void codeThatIsNoDeviceCodeIsReported() {
        assertEquals(scan.getString(R.string.qr_code_s_parsing_error), scanned("just text"));
    }
}
