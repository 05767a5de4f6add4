/*
 * Shared steps for the add-device tests, run on Robolectric's main looper. A test signs in through
 * ApiClient, shapes the phone with phoneWithWifi, and moves between screens with click and open.
 * These build the next started intent into a resumed screen and record its controller in the
 * static opened list, which only closeAll empties. press reopens ButterKnife's shared click
 * debounce before each click, and idle and waitFor run the looper so posted callbacks and
 * background answers land. The device's side is played by deviceJoins with encrypt, and field
 * reads values out of the setup JSON the app produces.
 */
package com.welsaZa.android.view.dvr.add;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseDevList;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import api.ApiClient;
import token.TokenProvider;
import top.kdzn.gosee.android.R;

/** What the add-device tests share: the user's account, phone and screens, and the device's side. */
public class AddFlow {

    public static void signIn(String account) {
        // Registers and logs in with the same fixed password, leaving the shared client signed in
        // as this account for the calls that follow.
        ApiClient.getInstance().register(account, "pw", account, null, null);
        ApiClient.getInstance().login(account, "pw", null);
    }

    /** The account's top devices as "name/umid" (or "name/ip" without an ID). */
    public static List<String> listed() {
        List<String> names = new ArrayList<>();
        ApiClient.getInstance().requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            for (DevItemInfo info : ((ResponseDevList) msg.obj).b.nodes) {
                if ("0".equals(info.parent_node_id)) {
                    names.add(info.node_name + "/" + (info.umid == null || info.umid.isEmpty() ? info.ip : info.umid));
                }
            }
            return true;
        }));
        idle();
        return names;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Controllers of every screen built by open. The list is static, so it carries over between
     * tests until closeAll runs.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens a test opened (they leave the event bus and stop their work). */
    public static void closeAll() {
        for (ActivityController<?> screen : opened) {
            try {
                // Screens are torn down in lifecycle order: pause, stop, destroy. A failing screen
                // is skipped so the rest still close.
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a scanner screen whose camera never opened
            }
        }
        opened.clear();
    }

    /** Builds the screen that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each started screen can be
        // opened only once. With nothing queued, the next method fails on a null intent.
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The class is loaded by its component name, and setup runs create, start and resume,
            // so the returned screen is ready to click.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(c, intent).setup();
            opened.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses a button. The binding's debounce is shared by every screen: a test starts with it open. */
    public static void press(View button) {
        try {
            // ButterKnife's DebouncingOnClickListener keeps one static enabled flag. A click
            // clears it, and a runnable posted to the view sets it again. Setting it to true
            // before every press lets clicks on different screens in a row go through without
            // running that post first.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        button.performClick();
        // Runs what the click posted on the main looper before the caller checks results.
        idle();
    }

    public static void press(Activity screen, int id) {
        press(screen.findViewById(id));
    }

    /** Presses the button and builds the screen it opens. */
    public static <T extends Activity> T click(Activity screen, int id) {
        press(screen, id);
        return open(screen);
    }

    /** The row shown at this place of the screen's list. */
    public static View row(Activity screen, int listId, int index) {
        RecyclerView list = screen.findViewById(listId);
        // Exact 480x800 specs let the list bind rows. getChildAt counts laid-out children, so
        // index matches the adapter position only while the list is at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(index);
    }

    /** Runs the clock and the background work until the app starts that screen. */
    public static Intent waitFor(Class<?> screen) throws InterruptedException {
        // Up to 300 rounds, each moving the fake clock 500 ms and sleeping 20 ms of real time for
        // background threads. That is at most 150 s of app time. Started screens of other classes
        // are taken off the queue and dropped.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(screen.getName())) {
                    return next;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** The phone: location on, its permissions granted, these Wi-Fi networks around. */
    public static void phoneWithWifi(String... ssids) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants location and Bluetooth permissions and turns GPS on, so the screens' permission
        // and location checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<ScanResult> around = new ArrayList<>();
        for (String ssid : ssids) {
            // Only the SSID is set on each scan result; every other field keeps its default.
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            around.add(r);
        }
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(around);
    }

    /** On a Wi-Fi input screen: the first network, this password, Next. */
    public static <T extends Activity> T enterWifi(GoSee09InPutWiFiActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.id__et_pwd)).setText(password);
        // The password is typed before Next, and the screen Next starts is built and returned.
        return click(screen, R.id.id__next);
    }

    /** AES/ECB/PKCS5 with the key cut or padded to 16 bytes, Base64: what devices hand out. */
    public static String encrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Arrays.copyOf cuts the key to 16 bytes or pads it with zero bytes. For example, the
        // 8-byte key "pk-UID77" gets 8 zero bytes added.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** The device joins the Wi-Fi it was given and reports its setup token to the cloud. */
    public static void deviceJoins(String uid, String ssid, String password, String code) throws Exception {
        // The token comes from the same ssid, password and code the app gave. The device's key is
        // "pk-" plus its ID, and its password is "devpw" encrypted under that key.
        ApiClient.reportDeviceToken(TokenProvider.generateToken(ssid, password, code), uid, "pk-" + uid, "admin",
                encrypt("devpw", "pk-" + uid), 1);
    }

    /** A value of the setup JSON the app gives the device ({"v": 1,"s": "ssid","p": "pwd","r": code}). */
    public static String field(String json, String key) {
        // The key goes into the pattern unescaped. The match takes an optional quote, then
        // everything up to a quote, comma or closing brace, so with {"v": 1,"s": "home"} key v
        // gives "1" and key s gives "home". It returns null when the key is missing.
        Matcher m = Pattern.compile("\"" + key + "\":\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    /** From the binding screen (GoSee09APSet3Activity) on: the device bound, named on the last screen and added. */
    public static Activity bindAndName(String name) throws InterruptedException {
        // The binding screen is built so its work runs, but the test only waits for it to move on
        // to the naming screen.
        open(waitFor(GoSee09APSet3Activity.class));
        GoSee09AddAPDevActivity named = open(waitFor(GoSee09AddAPDevActivity.class));
        named.nameInput.setText(name);
        press(named, R.id.btn_add);
        return named;
    }
}
