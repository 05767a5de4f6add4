/*
 * Tests for the device list fragment of the main screen. Devices are put into the signed-in
 * account with ApiClient.addNode before home() builds the screen, and rows are read both as
 * adapter data and as laid-out views. The tests cover listing, refresh, deletion, the periodic
 * state check, the sort buttons and their saved choice, the row mode and back handling, and reboot
 * from the search screen. idle, or a longer idleFor, runs the work the screen posts to the main
 * looper.
 */
package com.welsaZa.android.view.main;

import static com.welsaZa.android.view.main.GoSee09MainHomeActivityTest.deviceList;
import static com.welsaZa.android.view.main.GoSee09MainHomeActivityTest.home;
import static com.welsaZa.android.view.main.GoSee09MainHomeActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.listadapter.DeviceListAdapter;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.realview.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.PrefsUtil;
import core.AppSettings;
import top.kdzn.gosee.android.R;

/** Job 8: the device list of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09FgDevListManagerTest {

    static void idle() {
        // Advances the main looper by 200 ms of simulated time, running whatever falls due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static List<GoSee09PlayNode> rows(GoSee09FgDevListManager list) {
        // The adapter's data model, not the views, so the order can be checked without layout.
        return ((DeviceListAdapter) list.cameraRecyclerView.getAdapter()).getData();
    }

    static String names(GoSee09FgDevListManager list) {
        StringBuilder s = new StringBuilder();
        for (GoSee09PlayNode n : rows(list)) {
            // Names are joined by single spaces, as in "Hall Door".
            s.append(s.length() > 0 ? " " : "").append(n.getName());
        }
        return s.toString();
    }

    /** The row views as the list lays them out. */
    static View row(GoSee09FgDevListManager list, int position) {
        RecyclerView rv = list.cameraRecyclerView;
        // A fixed 1080 by 9000 layout gives room for every row, since
        // findViewHolderForAdapterPosition is null for a row that is not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 9000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void addCamera(String name, String umid) {
        // All test cameras are added with the same arguments except name and UMID.
        ApiClient.getInstance().addNode(2, name, 2, 1, umid, "", 0, "admin", "", 1, 0, null);
    }

    @Test
    public void listsRefreshesAndDeletesTheAccountsDevices() {
        signIn("list@test");
        // The DVR is added with different arguments from the cameras; the test then expects two
        // channels under it.
        ApiClient.getInstance().addNode(1, "Hall", 2, 1, "L-DVR", "", 0, "admin", "", 2, 0, null);
        addCamera("Door", "L-CAM");
        GoSee09MainHomeActivity home = home();
        GoSee09FgDevListManager list = deviceList(home);
        idle();
        assertEquals("Hall Door", names(list));
        // The count text is formatted with the number of devices, here 2.
        assertEquals(home.getString(R.string.current_devices, 2), list.tv_device_nums.getText().toString());
        // the DVR row holds its two channels, one grid cell each in a 2x2 grid
        List<GoSee09PlayNode> channels = rows(list).get(0).getChildren();
        assertEquals("Hall-1 Hall-2", channels.get(0).getName() + " " + channels.get(1).getName());
        // The 2x2 grid always has four cells, though the DVR fills only two.
        assertEquals(4, ((RelativeLayout) row(list, 0).findViewById(R.id.grid_layout)).getChildCount());
        assertEquals(home.getString(R.string.online), ((TextView) row(list, 1).findViewById(R.id.iv_state)).getText().toString());
        // play on the DVR opens live view with its channels once they are connected
        common.ClickUtils.isFastClick(-1, 0);
        row(list, 0).findViewById(R.id.play_iv).performClick();
        Intent live = null;
        // Polls up to 200 times with a 10 ms park each, about 2 s of real time, and stops at the
        // first started activity.
        for (int i = 0; i < 200 && live == null; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000); // the connect runs on its own thread
            shadowOf(Looper.getMainLooper()).idle();
            live = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(VideoActivity.class.getName(), live.getComponent().getClassName());
        // Live view receives exactly the DVR's channel list as the "nodes" extra.
        assertEquals(channels, live.getSerializableExtra("nodes"));

        addCamera("Yard", "L-CAM2"); // added elsewhere: shown after a refresh
        // The refresh re-reads the account, so the new camera appears at the end.
        list.onRefresh();
        idle();
        assertEquals("Hall Door Yard", names(list));

        // Row 1 is "Door", whose sheet shows its UMID before deletion.
        row(list, 1).findViewById(R.id.iv_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("L-CAM", ((TextView) sheet.findViewById(R.id.tv_device_sn)).getText().toString());
        sheet.findViewById(R.id.rl_delete).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(home.getString(R.string.delete_s_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Hall Yard", names(list));

        ApiClient.setDeviceState("L-CAM2", 0); // the list asks for the states again every 30 s
        // Waiting 31 s crosses one state poll, so the row reads offline without a refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(home.getString(R.string.offline), ((TextView) row(list, 1).findViewById(R.id.iv_state)).getText().toString());
    }

    /** Each sort button re-sorts the list and is saved: 0 as listed, 1 by ID, 2 online first, 3 most used, 4 newest picture. */
    @Test
    public void sortButtonsOrderTheList() {
        signIn("sort@test");
        addCamera("Ann", "S-B");
        addCamera("Bob", "S-C");
        addCamera("Cid", "S-A");
        ApiClient.setDeviceState("S-B", 0);
        ApiClient.setDeviceState("S-A", 0);
        GoSee09MainHomeActivity home = home();
        GoSee09FgDevListManager list = deviceList(home);
        idle();
        // Row i, in listed order Ann, Bob, Cid, gets i uses and a thumbnail modified at
        // pictureTimes[i].
        long[] pictureTimes = {300_000, 100_000, 200_000};
        for (int i = 0; i < 3; i++) {
            GoSee09PlayNode n = rows(list).get(i);
            for (int used = 0; used < i; used++) {
                n.useCountInCrease(home);
            }
            File picture = new File(n.getImgThumbPath());
            picture.getParentFile().mkdirs();
            try {
                picture.createNewFile();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            picture.setLastModified(pictureTimes[i]);
        }
        int[] buttons = {R.id.rb_sort_id, R.id.rb_sort_online, R.id.rb_sort_used, R.id.rb_sort_time, R.id.rb_sort_default};
        // By ID S-A, S-B, S-C gives Cid Ann Bob; only Bob (S-C) is online; uses are Cid 2, Bob 1,
        // Ann 0; pictures are Ann 300000, Cid 200000, Bob 100000; default is the listed order.
        String[] orders = {"Cid Ann Bob", "Bob Ann Cid", "Cid Bob Ann", "Ann Cid Bob", "Ann Bob Cid"};
        for (int i = 0; i < buttons.length; i++) {
            // Opening the panel shows rl_search, and picking a sort hides it again.
            list.tv_device_list.performClick();
            assertEquals(View.VISIBLE, list.rl_search.getVisibility());
            list.rg_select_sort.findViewById(buttons[i]).performClick();
            assertEquals(View.GONE, list.rl_search.getVisibility());
            assertEquals(orders[i], names(list));
            // Buttons run id, online, used, time, default, saved as 1, 2, 3, 4, 0, which is (i +
            // 1) % 5.
            assertEquals((i + 1) % 5, PrefsUtil.get(home).getInt("LIST_SORT", -1));
        }
    }

    /** Small rows show the device's ID; the choice is saved and read again on the next start. */
    @Test
    public void listModeSwitchesRowLayout() {
        signIn("mode@test");
        addCamera("Door", "M-CAM");
        GoSee09MainHomeActivity home = home();
        GoSee09FgDevListManager list = deviceList(home);
        idle();
        assertEquals(DeviceListAdapter.TYPE_DEVICE_BIG_IMG, rows(list).get(0).getItemType());
        list.rg_select_mode.findViewById(R.id.rb_small_img_mode).performClick();
        assertEquals(DeviceListAdapter.TYPE_DEVICE_SMALL_IMG, rows(list).get(0).getItemType());
        // Small rows show the UMID in tv_sn.
        assertEquals("M-CAM", ((TextView) row(list, 0).findViewById(R.id.tv_sn)).getText().toString());

        list.tv_device_list.performClick(); // back closes the open panel, not the app
        home.onBackPressed();
        assertEquals(View.GONE, list.rl_search.getVisibility());
        assertEquals(false, home.isFinishing());

        AppSettings.listMode = true;
        // init overwrites the in-memory true with the saved value, which is false after small rows
        // were chosen.
        AppSettings.init(home); // the next start
        assertEquals(false, AppSettings.listMode);
        list.rg_select_mode.findViewById(R.id.rb_big_img_mode).performClick();
        assertEquals(DeviceListAdapter.TYPE_DEVICE_BIG_IMG, rows(list).get(0).getItemType());
    }

    /** Reboot from the list's search screen: an online device restarts, an offline one is reported. */
    @Test
    public void rebootThroughSearchScreen() {
        signIn("reboot@test");
        // Gate is added with its own arguments, unlike addCamera, and must be online for the first
        // reboot.
        ApiClient.getInstance().addNode(2, "Gate", 10, 1, "R-1", "", 0, "admin", "", 1, 0, null);
        GoSee09MainHomeActivity home = home();
        GoSee09FgDevListManager list = deviceList(home);
        idle();
        list.ll_search_content.performClick();
        // The search screen is built from the intent the home screen started.
        SearchDeviceActivity search = Robolectric.buildActivity(SearchDeviceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        search.et_search.setText("Gate");
        // Typing "Gate" filters the search list down to that one device.
        assertEquals(1, search.deviceAdapter.getData().size());

        common.ClickUtils.isFastClick(-1, 0);
        reboot(search);
        assertEquals(false, search.isFinishing()); // the page stays for the reboot dialog
        assertEquals(search.getString(R.string.start_device_tips),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        ApiClient.setDeviceState("R-1", 0);
        // Two simulated seconds let the screen pick up the offline state before the second reboot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        reboot(search);
        assertEquals(search.getString(R.string.offlines_), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lays out the search list, presses reboot on row 0, confirms the dialog and idles, so the
     * caller checks the dialog or toast that follows.
     */
    static void reboot(SearchDeviceActivity search) {
        RecyclerView rv = search.mRecyclerView;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_reboot).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
