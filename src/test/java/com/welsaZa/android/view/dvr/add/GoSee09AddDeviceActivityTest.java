/*
 * Robolectric tests of the add-device screen: adding by ID, by IP address, from a LAN search, and
 * from a scanned code, plus two refusals. Each test signs in, fills the form, presses add and
 * reads the account's top-level list through ApiClient. Pickers started for a result are built
 * from their intent, and their result is handed back with receiveResult. The LAN test fakes
 * devices on the network with DeviceSession.announce before the search screen opens. Screens here
 * are built directly, so AddFlow.closeAll does not track them.
 */
package com.welsaZa.android.view.dvr.add;

import static com.welsaZa.android.view.dvr.add.AddFlow.idle;
import static com.welsaZa.android.view.dvr.add.AddFlow.listed;
import static com.welsaZa.android.view.dvr.add.AddFlow.open;
import static com.welsaZa.android.view.dvr.add.AddFlow.signIn;
import static com.welsaZa.android.view.dvr.add.AddFlow.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.Player.Source.TSearchDev;
import com.Player.web.response.ResponseDevList;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.welsaZa.android.view.GoSee09CustomCaptureActivity;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.dvr.DeviceSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import device.DeviceSession;
import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09AddDeviceActivityTest {

    /** Job 14: a device added by its ID on the add screen is in the account's list, then the home screen opens. */
    @Test
    public void addByIdListsTheDevice() {
        ApiClient api = ApiClient.getInstance();
        api.register("add@test", "pw", "add@test", null, null);
        api.login("add@test", "pw", null);
        // The screen is built directly, so it is not recorded in AddFlow's opened list.
        GoSee09AddDeviceActivity screen = Robolectric.buildActivity(GoSee09AddDeviceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.id__et_dev_name)).setText("Gate");
        ((EditText) screen.findViewById(R.id.id__et_umid)).setText("UID77");
        ((EditText) screen.findViewById(R.id.id__et_uname)).setText("admin");
        press(screen, R.id.id__bt_add);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        // The same list query as AddFlow.listed, inline, printing umid with no IP fallback.
        api.requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            for (com.Player.web.response.DevItemInfo info : ((ResponseDevList) msg.obj).b.nodes) {
                if ("0".equals(info.parent_node_id)) {
                    names.add(info.node_name + "/" + info.umid);
                }
            }
            return true;
        }));
        // The device-list callback is posted on the main looper and only fills names once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Gate/UID77]", names.toString());
        // Adding by ID goes on to the home screen rather than just finishing.
        assertEquals(GoSee09MainHomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    GoSee09AddDeviceActivity screen() {
        return Robolectric.buildActivity(GoSee09AddDeviceActivity.class).setup().get();
    }

    void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Job 14: a device added by its address (IP mode) is in the account's list. */
    @Test
    public void addByIpListsTheDevice() {
        signIn("addip@test");
        GoSee09AddDeviceActivity screen = screen();
        // IP mode makes the form use the address and port fields instead of the ID.
        press(screen, R.id.id__rb_ip_address);
        type(screen, R.id.id__et_dev_name, "Yard");
        type(screen, R.id.id__et_ip_address, "127.0.0.1");
        type(screen, R.id.id__et_port, "5800");
        type(screen, R.id.id__et_uname, "admin");
        press(screen, R.id.id__bt_add);
        assertEquals("[Yard/127.0.0.1]", listed().toString());
        // Adding by IP closes the add screen instead of starting home.
        assertEquals(true, screen.isFinishing());
    }

    /**
     * Job 19: the LAN search screen lists a device on the network; the one picked is added. Once the
     * device list has it, a new search ticks it and leaves a new device unticked.
     */
    @Test
    public void lanSearchPicksTheDeviceToAdd() throws InterruptedException {
        signIn("lan@test");
        TSearchDev dev = new TSearchDev();
        dev.sDevId = "LAN0001";
        dev.sDevName = "Hall";
        dev.sIpaddr_1 = "127.0.0.1";
        dev.iDevPort = 5800;
        dev.usChNum = 4;
        // The device is announced before the search screen opens so the first search finds it. Its
        // usChNum of 4 is what channelNumber should hold after the pick.
        DeviceSession.announce(dev);
        GoSee09AddDeviceActivity screen = screen();
        press(screen, R.id.id__bt_local_search);
        // The search is started for a result. Its intent is kept so it can both build the search
        // screen and match the result handed back.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        GoSee09SearchLocalDevActivity search = open(request.intent);
        // The search runs in the background. This polls up to 500 times, 20 ms each (about 10 s),
        // idling the looper each time until a row appears.
        for (int i = 0; i < 500 && search.adapter.getData().isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        press(AddFlow.row(search, R.id.id__recycler, 0));
        // Robolectric does not pass the picked row's result back by itself, so the search screen's
        // result code and intent are delivered to the add screen here.
        shadowOf(screen).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(4, screen.channelNumber);
        press(screen, R.id.id__bt_add);
        assertEquals("[Hall/LAN0001]", listed().toString());

        DeviceSetup.listed("LAN0001");
        TSearchDev other = new TSearchDev();
        other.sDevId = "LAN0002";
        DeviceSession.announce(other);
        // The same intent opens a new search. It waits for two entries and assumes the device
        // already added comes first, ticked, and the new LAN0002 second, unticked.
        GoSee09SearchLocalDevActivity again = open(request.intent);
        for (int i = 0; i < 500 && again.adapter.getData().size() < 2; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(true, again.adapter.getData().get(0).isAdd());
        assertEquals(false, again.adapter.getData().get(1).isAdd());
    }

    /** A device that another account has is refused, naming that account half hidden. */
    @Test
    public void deviceOfAnotherAccountIsRefused() {
        signIn("owner@test.com");
        GoSee09AddDeviceActivity first = screen();
        type(first, R.id.id__et_umid, "UID409");
        press(first, R.id.id__bt_add);
        signIn("second@test");
        GoSee09AddDeviceActivity screen = screen();
        type(screen, R.id.id__et_umid, "UID409");
        press(screen, R.id.id__bt_add);
        // The refusal names the owning account with the middle of its name part starred, keeping
        // the first and last letters and the domain.
        assertEquals(screen.getString(R.string.add_failed409, "o************r@test.com"), ShadowToast.getTextOfLatestToast());
        // The second account's list stays empty, so the refused device was not added to it.
        assertEquals("[]", listed().toString());
    }

    /** With neither an ID nor an address, the cloud refuses the device: the error shows and nothing is listed. */
    @Test
    public void emptyFormAddsNothing() {
        signIn("empty@test");
        GoSee09AddDeviceActivity screen = screen();
        press(screen, R.id.id__bt_add);
        // With no ID or address, the add shows data_s_error as a toast.
        assertEquals(screen.getString(R.string.data_s_error), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", listed().toString());
    }

    /** Job 15 on the add screen: a scanned code's ID, login and channels fill the form; the device is added. */
    @Test
    public void scannedCodeFillsTheForm() {
        signIn("qrform@test");
        GoSee09AddDeviceActivity screen = screen();
        press(screen, R.id.id__bt_scan);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        // A non-null captureManager shows the scanner screen was really built. Its camera result
        // is then faked by handing back a QR result built with CaptureManager.resultIntent.
        assertEquals(true, ((GoSee09CustomCaptureActivity) open(scan.intent)).captureManager != null);
        String code = "{\"uid\":\"UIDQR9\",\"user\":\"admin\",\"password\":\"pw9\",\"channelNum\":4}";
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, CaptureManager.resultIntent(
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null), null));
        assertEquals(4, screen.channelNumber);
        press(screen, R.id.id__bt_add);
        // No name was typed, so the listed name is the device ID, giving "UIDQR9/UIDQR9".
        assertEquals("[UIDQR9/UIDQR9]", listed().toString());
    }
}
