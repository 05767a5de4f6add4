/*
 * Tests the router screens under Robolectric against the ApiClient cloud. router() registers an
 * account, adds a router node and seeds its properties with putProperty. It opens the home screen,
 * taps the device list's first row, and builds RouterManagerActivity from the intent that tap
 * started. Sub-screens come from next(), which checks the target class before building them. Each
 * write is checked by reading the property back through cloud(), and setDeviceState turns the
 * router offline or online between steps. Toasts and dialogs are read through Robolectric shadows.
 */
package com.welsaZa.android.view.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.listadapter.RouterAdapter;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.cloud.GoSee09WebActivity;
import com.welsaZa.android.view.main.GoSee09FgDevListManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import common.ClickUtils;
import top.kdzn.gosee.android.R;

/** Job 30: a router's screens read its properties from the cloud and write the changes back. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    /**
     * One shared client; each test's register and login decide which account it acts for.
     */
    ApiClient api = ApiClient.getInstance();
    /**
     * Kept so the After method can destroy the home screen; it stays null if a test never built
     * one.
     */
    ActivityController<GoSee09MainHomeActivity> main;

    /** The device list leaves EventBus with its screen. */
    @After
    public void closeMainScreen() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next intent started from `from`, asserts it targets type, then builds the screen
     * and idles so its loads finish.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Fills the add-IP dialog with a rule from srcIp; the caller confirms. */
    static Dialog ipRule(FireWallManagerActivity firewall, String srcIp) {
        click(firewall, R.id.btn_add_ip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.tv_src_ip, R.id.tv_dest_ip, R.id.tv_src_start_port, R.id.tv_src_end_port, R.id.tv_dest_start_port, R.id.tv_dest_end_port};
        String[] values = {srcIp, "8.8.8.8", "80", "80", "443", "443"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        return dialog;
    }

    static void addMac(FireWallManagerActivity firewall, String mac) {
        click(firewall, R.id.btn_add_mac);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mac)).setText(mac);
        confirm();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The router's property value in the cloud, null when it has none. */
    Object cloud(String umid, String name) {
        Object[] got = new Object[1];
        api.getThingProperty(umid, new Handler(Looper.getMainLooper(), msg -> {
            // The data object is keyed by property name, each with a "value" field; optJSONObject
            // returns null for a missing name, so cloud gives null after a restore.
            JSONObject p = ((JSONObject) ((ResponseNewBaseDictionary) msg.obj).data).optJSONObject(name);
            got[0] = p == null ? null : p.opt("value");
            return true;
        }));
        idle();
        return got[0];
    }

    /** A router that reported its properties, opened from the device list's router row. */
    ActivityController<RouterManagerActivity> screen;

    /** Back on the router screen: it reloads the properties. */
    void back() {
        // Used after the cloud state changes so the router screen reads it again.
        screen.pause().resume();
        idle();
    }

    RouterManagerActivity router(String account, String umid) throws Exception {
        api.register(account, "pw", account, null, null);
        api.login(account, "pw", null);
        api.addNode(2, "Home router", 10, 0, umid, "", 0, "admin", "", 1, 0, null);
        // The values are chosen so assertions can trace them: signal 65 shows as "-65 dbm",
        // wifi_power 1 and wifi_hide 2 get toggled, with one firewall MAC ending 01 and one
        // connected client ending 02.
        JSONObject props = new JSONObject().put("sn", "SN-" + umid).put("signal", 65).put("model", "R1")
                .put("wifi_ssid", "home").put("wifi_pwd", "secret12").put("wifi_power", 1).put("wifi_hide", 2)
                .put("net_control", new JSONObject().put("down_limit", 0).put("up_limit", 0))
                .put("firewall_mac", new JSONArray().put("AA:BB:CC:DD:EE:01")).put("firewall_ip", new JSONArray())
                .put("conn_list", new JSONArray().put(new JSONObject().put("mac", "AA:BB:CC:DD:EE:02")
                        .put("ip", "192.168.1.5").put("type", 1).put("time", 0)));
        for (java.util.Iterator<String> names = props.keys(); names.hasNext(); ) {
            String name = names.next();
            ApiClient.putProperty(umid, name, props.get(name));
        }
        ClickUtils.lastId = 0; // the list drops a second tap on a row within a second
        GoSee09MainHomeActivity home = (main = Robolectric.buildActivity(GoSee09MainHomeActivity.class).setup()).get();
        idle();
        GoSee09FgDevListManager list = (GoSee09FgDevListManager) home.getSupportFragmentManager().getFragments().get(0);
        // The router is the account's only device, so it fills the first row of the device list.
        list.cameraRecyclerView.getChildAt(0).findViewById(R.id.rl_bg).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        screen = Robolectric.buildActivity(RouterManagerActivity.class, intent).setup();
        idle();
        return screen.get();
    }

    @Test
    public void routerScreensShowThePropertiesAndWriteTheChanges() throws Exception {
        RouterManagerActivity router = router("rt1@router", "RT1");
        assertEquals("SN-RT1", text(router, R.id.tv_sn));
        assertEquals("-65 dbm", text(router, R.id.tv_signal));
        assertEquals("home", text(router, R.id.et_wifi_name));
        ((EditText) router.findViewById(R.id.et_wifi_name)).setText("office");
        // The name changed from home to office must be written as wifi_ssid.
        click(router, R.id.btn_save);
        assertEquals("office", cloud("RT1", "wifi_ssid"));

        click(router, R.id.ll_wifi_manager);
        WifiManagerActivity wifi = next(router, WifiManagerActivity.class);
        click(wifi, R.id.sw_wifi);
        // The switch turns wifi_power from 1 to 2.
        assertEquals(2, cloud("RT1", "wifi_power"));

        click(router, R.id.ll_net_manager);
        NetManagerActivity net = next(router, NetManagerActivity.class);
        ((EditText) net.findViewById(R.id.tv_down_limit)).setText("100");
        ((EditText) net.findViewById(R.id.tv_up_limit)).setText("50");
        click(net, R.id.btn_save);
        assertEquals(100, ((JSONObject) cloud("RT1", "net_control")).getInt("down_limit"));

        click(router, R.id.ll_firewall);
        FireWallManagerActivity firewall = next(router, FireWallManagerActivity.class);
        addMac(firewall, "AA:BB:CC:DD:EE:03");
        // The new MAC is appended after the one already there.
        assertEquals("[\"AA:BB:CC:DD:EE:01\",\"AA:BB:CC:DD:EE:03\"]", cloud("RT1", "firewall_mac").toString());

        click(router, R.id.ll_device_manager);
        DeviceManagerActivity device = next(router, DeviceManagerActivity.class);
        assertEquals("R1", text(device, R.id.tv_model));
        click(device, R.id.btn_reboot);
        // The first confirm accepts the reboot; the second dismisses the notice, after which the
        // screen must finish with RESULT_OK.
        confirm();
        confirm(); // "the device restarts"
        assertTrue(device.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(device).getResultCode());
        click(router, R.id.ll_device_manager);
        device = next(router, DeviceManagerActivity.class);
        click(device, R.id.btn_restore);
        confirm();
        // Restoring clears the router's properties, so wifi_ssid reads back as null.
        assertEquals(null, cloud("RT1", "wifi_ssid"));

        // The restored router reports no properties: its Wi-Fi switch still writes, the IP rule dialog stays shut.
        back();
        click(router, R.id.ll_wifi_manager);
        click(next(router, WifiManagerActivity.class), R.id.sw_wifi_hide);
        // With no properties reported, the hide switch still writes wifi_hide as 1.
        assertEquals(1, cloud("RT1", "wifi_hide"));
        click(router, R.id.ll_firewall);
        click(next(router, FireWallManagerActivity.class), R.id.btn_add_ip);
        // A null means the latest dialog has no tv_src_ip, so the IP rule dialog never opened.
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.tv_src_ip));
    }

    /** The overview's Wi-Fi save refuses an empty name and unchanged values; an offline router says so. */
    @Test
    public void wifiSaveRefusesEmptyOrUnchangedAndOfflineRouterIsReported() throws Exception {
        RouterManagerActivity router = router("rt2@router", "RT2");
        ((EditText) router.findViewById(R.id.et_wifi_name)).setText("");
        click(router, R.id.btn_save);
        // An empty name is refused with wifi_name_limit; saving "home" again, the value already
        // stored, gives no_modify_data.
        assertEquals(string(R.string.wifi_name_limit), toast());
        ((EditText) router.findViewById(R.id.et_wifi_name)).setText("home");
        click(router, R.id.btn_save);
        assertEquals(string(R.string.no_modify_data), toast());
        // State 0 makes the router offline; the reload on back then reports offlines_.
        ApiClient.setDeviceState("RT2", 0);
        back();
        assertEquals(string(R.string.offlines_), toast());
        click(router, R.id.ll_device_manager);
        DeviceManagerActivity device = next(router, DeviceManagerActivity.class);
        click(device, R.id.btn_reboot);
        confirm();
        // An offline reboot is refused: the device screen stays open and its dialog shows
        // offlines_.
        assertFalse(device.isFinishing());
        assertEquals(string(R.string.offlines_), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /** A speed limit under 10 is refused, one an offline router refused can be saved again; a connected client can be blocked; firewall MACs are checked and removable; an IP rule is added. */
    @Test
    public void speedLimitAndFirewallRules() throws Exception {
        RouterManagerActivity router = router("rt3@router", "RT3");
        click(router, R.id.ll_net_manager);
        NetManagerActivity net = next(router, NetManagerActivity.class);
        ((EditText) net.findViewById(R.id.tv_down_limit)).setText("5");
        click(net, R.id.btn_save);
        // 5 is below the limit of 10, so the toast appears and the cloud keeps 0.
        assertEquals(string(R.string.speed_limit), toast());
        assertEquals(0, ((JSONObject) cloud("RT3", "net_control")).getInt("down_limit"));
        ((EditText) net.findViewById(R.id.tv_down_limit)).setText("100");
        // This save fails while offline; once the router is online, the same value 100 is saved.
        ApiClient.setDeviceState("RT3", 0);
        click(net, R.id.btn_save);
        ApiClient.setDeviceState("RT3", 1);
        click(net, R.id.btn_save);
        assertEquals(100, ((JSONObject) cloud("RT3", "net_control")).getInt("down_limit"));
        // Blocking the one connected client (…02) adds it to firewall_mac and removes it from the
        // connected list.
        net.connectedDeviceList.getChildAt(0).findViewById(R.id.btn_add_to_firewall).performClick();
        idle();
        assertEquals("[\"AA:BB:CC:DD:EE:01\",\"AA:BB:CC:DD:EE:02\"]", cloud("RT3", "firewall_mac").toString());
        assertEquals(0, net.connectedAdapter.getData().size());
        back();

        click(router, R.id.ll_firewall);
        FireWallManagerActivity firewall = next(router, FireWallManagerActivity.class);
        // "AA:BB" is refused as malformed and …01 as already present; each dialog is dismissed so
        // the next click's latest dialog is the new one.
        String[] macs = {"AA:BB", "AA:BB:CC:DD:EE:01"};
        int[] refusals = {R.string.enter_correct_mac, R.string.mac_exists};
        for (int i = 0; i < 2; i++) {
            click(firewall, R.id.btn_add_mac);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mac)).setText(macs[i]);
            confirm();
            assertEquals(string(refusals[i]), toast());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The same button id on a MAC row removes that MAC, leaving only …02.
        firewall.macRecyclerView.getChildAt(0).findViewById(R.id.btn_add_to_firewall).performClick();
        idle();
        assertEquals("[\"AA:BB:CC:DD:EE:02\"]", cloud("RT3", "firewall_mac").toString());

        Dialog dialog = ipRule(firewall, "192.168.1.5");
        ((RadioGroup) dialog.findViewById(R.id.rg_protocol)).check(R.id.rb_protocol1);
        confirm();
        JSONObject rule = ((JSONArray) cloud("RT3", "firewall_ip")).getJSONObject(0);
        assertEquals("192.168.1.5 443 2", rule.getString("src_ip") + " " + rule.getInt("dest_end_port") + " " + rule.getInt("protocol"));
        assertEquals("TCP", ((TextView) firewall.ipRecyclerView.getChildAt(0).findViewById(R.id.tv_protocol)).getText().toString());
    }

    /** Firewall changes an offline router refused are not sent later; a first IP rule shows on a router with no rule list. */
    @Test
    public void firewallChangesAnOfflineRouterRefusedAreNotKept() throws Exception {
        RouterManagerActivity router = router("rt5@router", "RT5");
        // A null firewall_ip gives a router with no rule list at all.
        ApiClient.putProperty("RT5", "firewall_ip", JSONObject.NULL);
        back();
        click(router, R.id.ll_firewall);
        FireWallManagerActivity firewall = next(router, FireWallManagerActivity.class);
        ipRule(firewall, "192.168.1.5");
        confirm();
        // While offline, the MAC …03, the rule from .6 and both deletions below are all refused.
        ApiClient.setDeviceState("RT5", 0);
        addMac(firewall, "AA:BB:CC:DD:EE:03");
        ipRule(firewall, "192.168.1.6");
        confirm();
        firewall.macRecyclerView.getChildAt(0).findViewById(R.id.btn_add_to_firewall).performClick();
        firewall.ipRecyclerView.getChildAt(0).findViewById(R.id.btn_add_to_firewall).performClick();
        idle();
        assertEquals(string(R.string.offlines_), toast());
        ApiClient.setDeviceState("RT5", 1);
        addMac(firewall, "AA:BB:CC:DD:EE:04");
        ipRule(firewall, "192.168.1.7");
        confirm();
        // Nothing refused offline shows up: …01 survives its deletion, …03 is absent and …04 was
        // added online; the rules are .5 and .7, two in total.
        assertEquals("[\"AA:BB:CC:DD:EE:01\",\"AA:BB:CC:DD:EE:04\"]", cloud("RT5", "firewall_mac").toString());
        JSONArray rules = (JSONArray) cloud("RT5", "firewall_ip");
        assertEquals("2 192.168.1.5", rules.length() + " " + rules.getJSONObject(0).getString("src_ip"));
        assertEquals(2, firewall.ipAdapter.getData().size());
    }

    /** The router tab lists the account's routers (RouterAdapter); a tap opens the router's page; a row keeps no other router's picture. */
    @Test
    public void routerTabListsRoutersAndOpensTheirPage() throws Exception {
        api.register("rt4@router", "pw", "rt4@router", null, null);
        api.login("rt4@router", "pw", null);
        api.addNode(2, "Office router", 201, 0, "RT4", "", 0, "admin", "", 1, 0, null);
        api.addNode(2, "Shop router", 201, 0, "RT6", "", 0, "admin", "", 1, 0, null);
        ClickUtils.lastId = 0;
        GoSee09MainHomeActivity home = (main = Robolectric.buildActivity(GoSee09MainHomeActivity.class).setup()).get();
        idle();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        RecyclerView routers = ((GoSee09FgDevListManager) home.getSupportFragmentManager().getFragments().get(0)).routerRv;
        assertEquals("Office router", ((TextView) routers.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        routers.getChildAt(0).findViewById(R.id.rl_bg).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(GoSee09WebActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the current access token and the first router's dev id, RT4_0.
        assertTrue(page.getStringExtra("url").contains("/h5/v2/dev_router?access_token=" + ApiClient.accessToken + "&dev_id=RT4_0"));

        RouterAdapter adapter = (RouterAdapter) routers.getAdapter();
        GoSee09PlayNode office = adapter.getData().get(0), shop = adapter.getData().get(1);
        File image = new File(home.getCacheDir(), "office.png");
        // A real 8x8 PNG in the cache gives the office row a picture to load.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        office.imgThumbPath = image.getPath();
        shop.imgThumbPath = null; // the device list, which sets the path, has not shown it yet
        adapter.replaceData(Arrays.asList(office));
        ImageView icon = routers.getChildAt(0).findViewById(R.id.img_icon);
        // Waits up to 300 × 50 ms = 15 s for the office picture to arrive.
        for (int i = 0; i < 300 && icon.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        adapter.replaceData(Arrays.asList(shop)); // the office router is gone; its row shows the shop
        idle();
        // The same ImageView is reused for the shop row, and with no path it must be cleared
        // rather than keep the office picture.
        assertEquals(icon, routers.getChildAt(0).findViewById(R.id.img_icon));
        assertEquals(null, icon.getDrawable());
    }
}
