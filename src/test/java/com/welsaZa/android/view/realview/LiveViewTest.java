/*
 * Tests the live screens VideoActivity and GoSee09PlayActivity under Robolectric, against
 * simulated cameras and the ApiClient cloud. SLinkLibProtocol.device exposes what a camera
 * received, for example its PTZ, talk and preset state. Static helpers build camera nodes, open a
 * screen from its launch intent and wait for the first frame, then find and tap menu or list rows
 * and read back albums and device values. PlayBackTest reuses await, camera and tap. Playback runs
 * on other threads, so await polls with real sleeps plus looper time. Each test destroys the
 * controllers it opened so their players stop.
 */
package com.welsaZa.android.view.realview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.GoSee09MenuBean;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stream.SLinkLibProtocol;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.realview.video.VideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import event.DeviceUpdateEvent;
import core.AppSettings;
import player.PlayerCore;
import top.kdzn.gosee.android.R;

/** Job 27: a camera opened from the device list plays on the live screen, whose controls act on the device. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {

    /**
     * Polls up to 1200 times, 25 ms each, about 30 s at worst. The real sleep lets player threads
     * work, while idleFor moves the main looper's clock so delayed posts run. The final assert
     * fails the test if the condition never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A camera node as the cloud lists it. */
    static GoSee09PlayNode camera(String umid) {
        // The node id becomes umid + "n" and the dev id umid + "_0", and the name equals the umid;
        // the tests assert against these, for example the "UPD1n" node id and a title of "UPD1".
        DevItemInfo info = new DevItemInfo();
        info.node_id = umid + "n";
        info.parent_node_id = "0";
        info.node_type = 2;
        info.dev_type = 1;
        info.node_name = umid;
        info.umid = umid;
        info.dev_id = umid + "_0";
        // The umid inside the connection parameters is the same key the tests pass to
        // SLinkLibProtocol.device to inspect that camera.
        info.conn_params = DevItemInfo.toConnectParams(0, umid, "", 0, "admin", "", 1, 0, 0);
        return GoSee09PlayNode.ChangeData(info);
    }

    /** Opens the live screen the way the device list does, and waits for the picture. */
    static ActivityController<VideoActivity> open(String... umids) throws InterruptedException {
        // as after the privacy consent
        GoSee09Application.init(RuntimeEnvironment.getApplication());
        // AppSettings is static and shared by the whole process, so the value is set on every open
        // rather than taken as it stands.
        AppSettings.playFluent = false;
        ArrayList<GoSee09PlayNode> nodes = new ArrayList<>();
        for (String umid : umids) {
            nodes.add(camera(umid));
        }
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // launch only records an intent on the calling activity; it is fetched and built into a
        // VideoActivity, so the screen starts with exactly the extras launch set.
        VideoActivity.launch(list, nodes);
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        // Returns only once a frame is decoded, so callers can snap or record right away.
        await(() -> playing(c.get()));
        return c;
    }

    /** Opens the player that an alarm of the cloud event list opens, and waits for the picture. */
    static ActivityController<GoSee09PlayActivity> eventPlayer(String umid) throws InterruptedException {
        GoSee09Application.init(RuntimeEnvironment.getApplication());
        Activity events = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<GoSee09PlayNode> nodes = new ArrayList<>();
        nodes.add(camera(umid));
        GoSee09PlayActivity.launch(events, nodes);
        ActivityController<GoSee09PlayActivity> c = Robolectric.buildActivity(GoSee09PlayActivity.class, shadowOf(events).getNextStartedActivity()).setup();
        // The frame here comes from the play layout's own player core, whereas VideoActivity's is
        // read through its video canvas in playing().
        await(() -> c.get().playLayout.isPlaying() && c.get().playLayout.getPlayerCore().lastFrame != null);
        return c;
    }

    /** The alarms the message tab lists, or -1 while it has no list. */
    static int alarmCount(VideoActivity screen) {
        // -1 separates "no fragment, view or list yet" from an empty list, so waiting for a count
        // of 0 cannot pass before the tab is built.
        View page = screen.messageFragment == null ? null : screen.messageFragment.getView();
        RecyclerView list = page == null ? null : page.findViewById(R.id.id__recyclerView);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    static boolean playing(VideoActivity screen) {
        // Needs a decoded frame as well as the playing flag.
        return screen.playLayout.isPlaying() && screen.playLayout.getVideoCanvas().player.lastFrame != null;
    }

    static void tapMenu(VideoActivity screen, GoSee09MenuBean.MenuType type) throws InterruptedException {
        RecyclerView menu = screen.findViewById(R.id.id__layout_menu2);
        // Menu items may appear after playback starts, so it waits for the type to show up before
        // looking up its position again to tap.
        await(() -> index(menu, type) >= 0);
        tap(menu, index(menu, type));
    }

    /**
     * A linear search by menu type; -1 when the type is absent.
     */
    static int index(RecyclerView menu, GoSee09MenuBean.MenuType type) {
        List<?> items = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (((GoSee09MenuBean) items.get(i)).type == type) {
                return i;
            }
        }
        return -1;
    }

    static void tap(RecyclerView list, int position) {
        // A fixed 1000x3000 measure and layout creates holders for the rows that fit in that area;
        // findViewHolderForLayoutPosition returns null for any row outside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        list.findViewHolderForLayoutPosition(position).itemView.performClick();
    }

    /** A tap on a button (the binding takes one tap per frame, so the frame is let pass). */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action) {
        // A single event at (1, 1) with down and event times of 0; the view is meant to react only
        // to the action.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    static File[] album(String kind, String camera) {
        // Albums sit under the external files dir as kind/camera, for example photo/LIVE1;
        // listFiles returns null while that folder is missing, and this helper turns that into an
        // empty array so awaits can compare lengths.
        File[] files = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), kind + "/" + camera).listFiles();
        return files == null ? new File[0] : files;
    }

    /** The talk permission, and a microphone that gives its audio at speaking pace. */
    static void microphone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read blocks 20 ms and reports the full requested size as read, so talk gets a
        // steady stream of audio.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
    }

    /** What another session reads of the device's custom-function value (operation 115 privacy, 117 light). */
    static JSONObject read(String umid, int operation) throws Exception {
        // A second PlayerCore opens its own session to the camera, so the value is the one the
        // device holds, not the one the screen shows.
        PlayerCore core = new PlayerCore(RuntimeEnvironment.getApplication(), 0);
        assertTrue(core.play(camera(umid).getConnParams()));
        String answer = core.camera.sendRequest(66051, ("{\"Operation\":" + operation
                + ",\"Request_Type\":0,\"Value\":{\"Channel\":0}}").getBytes()).responseJson;
        // The session is stopped before the reply is parsed, so a parse failure doesn't leave it
        // open.
        core.stop();
        return new JSONObject(answer).getJSONObject("Value");
    }

    @Test
    public void playsAndSavesSnapshotRecordingAndTalks() throws Exception {
        ActivityController<VideoActivity> c = open("LIVE1");
        VideoActivity screen = c.get();
        assertEquals("LIVE1", screen.titleView.getText().toString());
        c.pause();
        // Pausing must stop playback; resuming must bring back a decoded frame.
        assertFalse(screen.playLayout.isPlaying());
        c.resume();
        await(() -> playing(screen));

        click(screen, R.id.id__id__btn_snap);
        // One snapshot must give exactly one .jpg under photo/LIVE1.
        await(() -> album("photo", "LIVE1").length == 1);
        assertTrue(album("photo", "LIVE1")[0].getName().endsWith(".jpg"));

        click(screen, R.id.id__id__btn_record);
        // About 300 ms of recording between the two taps, so the resulting .mp4 must be non-empty.
        Thread.sleep(300);
        click(screen, R.id.id__id__btn_record);
        await(() -> album("video", "LIVE1").length == 1 && album("video", "LIVE1")[0].getName().endsWith(".mp4"));
        assertTrue(album("video", "LIVE1")[0].length() > 0);

        microphone();
        // The device handle is taken before talk starts, so its talk list can be watched filling
        // up.
        SLinkLibProtocol.Device device = SLinkLibProtocol.device("LIVE1");
        click(screen, R.id.id__btn_talk);
        await(() -> device.talk.size() > 0);
        click(screen, R.id.id__btn_talk);
        // The second tap must bring the player core's talk state back to 0.
        await(() -> screen.playLayout.getPlayerCore().camera.getTalkState(0) == 0);
        c.pause().stop().destroy();
    }

    /** The player that an alarm of the cloud event list opens: plays, snaps and talks through its menu. */
    @Test
    public void eventPlayerPlaysSnapsAndTalks() throws Exception {
        ActivityController<GoSee09PlayActivity> c = eventPlayer("EVENT1");
        GoSee09PlayActivity screen = c.get();
        click(screen, R.id.id__id__btn_snap);
        await(() -> album("photo", "EVENT1").length == 1);

        microphone();
        RecyclerView menu = screen.findViewById(R.id.id__layout_menu2);
        // Tapped at once without tapMenu's wait; the frame awaited by eventPlayer comes first.
        tap(menu, index(menu, GoSee09MenuBean.MenuType.Talk));
        await(() -> SLinkLibProtocol.device("EVENT1").talk.size() > 0);
        c.pause().stop().destroy();
    }

    /**
     * The device list's event entry opens the message tab: the camera's alarms, whose clip plays from the cloud. The tab
     * lists them again when it is left and shown again and when the system makes the screen again; a refresh after they
     * are deleted empties it.
     */
    @Test
    public void messageTabListsTheCamerasAlarmsAndPlaysTheClip() throws Exception {
        ArrayList<GoSee09PlayNode> nodes = new ArrayList<>();
        nodes.add(GoSee09PlayNode.ChangeData(PlayBackTest.cloudCamera("MSG1")));
        // the device list's nodes, as its refresh leaves them
        ((GoSee09Application) RuntimeEnvironment.getApplication()).setPlayNodes(new ArrayList<>(nodes));
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        VideoActivity.launchMessage(list, nodes, true);
        ActivityController<VideoActivity> c = Robolectric.buildActivity(VideoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        VideoActivity screen = c.get();
        // The message fragment and its view appear later, so they are awaited before the list is
        // read.
        await(() -> screen.messageFragment != null && screen.messageFragment.getView() != null);
        RecyclerView alarms = screen.messageFragment.getView().findViewById(R.id.id__recyclerView);
        await(() -> alarms.getAdapter().getItemCount() == 1);
        // Tapping the alarm must load its cloud clip into videoLayout and show the message panel.
        tap(alarms, 0);
        await(() -> "http://localhost/MSG1.mp4".equals(screen.videoLayout.videoUrl));
        assertEquals(View.VISIBLE, screen.messagePanel.getVisibility());

        ViewGroup tabs = (ViewGroup) screen.tabLayout.getChildAt(0);
        // Clicking the first two tabs in turn leaves the message tab and then returns to it, so
        // its list must be built again.
        for (int tab = 0; tab < 2; tab++) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        await(() -> alarmCount(c.get()) == 1);
        // recreate swaps the activity, so alarmCount reads c.get() on every poll instead of
        // keeping the old screen.
        c.recreate();
        await(() -> alarmCount(c.get()) == 1);
        ApiClient.getInstance().deleteAllAlarms(null);
        ((SmartRefreshLayout) c.get().messageFragment.getView().findViewById(R.id.id__srl)).autoRefresh();
        await(() -> alarmCount(c.get()) == 0);
        c.pause().stop().destroy();
    }

    /** An update of another device leaves both live screens' camera and title; an update of the shown camera renames it. */
    @Test
    public void onlyTheShownCamerasUpdateChangesTheScreen() throws Exception {
        ActivityController<VideoActivity> c = open("UPD1");
        VideoActivity screen = c.get();
        ActivityController<GoSee09PlayActivity> p = eventPlayer("UPD1");
        // Both screens show UPD1; an update for UPD2 must leave each one's title and node id
        // (UPD1n) unchanged.
        EventBus.getDefault().post(new DeviceUpdateEvent(camera("UPD2")));
        assertEquals("UPD1", screen.titleView.getText().toString());
        assertEquals("UPD1n", screen.playLayout.getCurrentNode().getNodeId());
        assertEquals("UPD1", p.get().titleView.getText().toString());
        assertEquals("UPD1n", p.get().playLayout.getCurrentNode().getNodeId());

        // Same umid, so the node id is UPD1n again and only the name differs.
        GoSee09PlayNode renamed = camera("UPD1");
        renamed.setName("Porch");
        EventBus.getDefault().post(new DeviceUpdateEvent(renamed));
        assertEquals("Porch", screen.titleView.getText().toString());
        assertEquals("Porch", p.get().titleView.getText().toString());
        p.pause().stop().destroy();
        c.pause().stop().destroy();
    }

    /** On a large screen the exit-full-screen button closes the live screens and leaves the orientation to the sensor. */
    @Test
    @Config(qualifiers = "large")
    public void exitFullScreenClosesOnLargeScreens() throws Exception {
        ActivityController<VideoActivity> c = open("BIG1");
        ActivityController<GoSee09PlayActivity> p = eventPlayer("BIG1");
        for (Activity screen : new Activity[]{c.get(), p.get()}) {
            click(screen, R.id.id__ib_exit_full_screen);
            // Each screen must finish and hand its orientation to the sensor.
            assertTrue(screen.isFinishing());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, screen.getRequestedOrientation());
        }
        p.pause().stop().destroy();
        c.pause().stop().destroy();
    }

    @Test
    public void ptzAndPresetsMoveTheCamera() throws Exception {
        ActivityController<VideoActivity> c = open("PTZ1");
        VideoActivity screen = c.get();
        SLinkLibProtocol.Device device = SLinkLibProtocol.device("PTZ1");
        tapMenu(screen, GoSee09MenuBean.MenuType.PTZ);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id__layout_ptz).getVisibility());
        touch(screen.findViewById(R.id.id__ptz_up), MotionEvent.ACTION_DOWN);
        // The simulated device records 21 while the button is held and 0 after release.
        await(() -> device.ptz == 21);
        touch(screen.findViewById(R.id.id__ptz_up), MotionEvent.ACTION_UP);
        await(() -> device.ptz == 0);
        click(screen, R.id.id__iv_close);

        tapMenu(screen, GoSee09MenuBean.MenuType.Preset);
        RecyclerView presets = screen.findViewById(R.id.recycler_prepoint);
        // Nine preset slots; tapping position 2 sets preset 3, which then gets a picture (its
        // image path is no longer null).
        await(() -> presets.getAdapter().getItemCount() == 9);
        tap(presets, 2);
        await(() -> device.presets.contains(3));
        await(() -> ((preset.PrePoint) ((BaseQuickAdapter<?, ?>) presets.getAdapter()).getData().get(2)).getImagePath() != null);
        // A second tap on the slot, now holding a picture, moves the camera to position 3.
        tap(presets, 2);
        await(() -> device.position == 3);
        c.pause().stop().destroy();
    }

    @Test
    public void streamTypeAndScreensPerPageReplayTheCameras() throws Exception {
        ActivityController<VideoActivity> c = open("STREAM1");
        VideoActivity screen = c.get();
        SLinkLibProtocol.Device device = SLinkLibProtocol.device("STREAM1");
        // Waits until the screen's and the layout's stream types agree, so first reads a settled
        // value.
        await(() -> screen.streamType == screen.playLayout.getStreamType());
        int first = device.stream;
        click(screen, R.id.id__btn_stream);
        // The stream switches between 0 and 1 through 1 - first, for example 0 to 1, and playback
        // must come back after the replay.
        await(() -> device.stream == 1 - first && playing(screen));

        click(screen, R.id.id__btn_windows);
        // The windows button switches to four panes, and the camera must play again in its pane.
        assertEquals(4, screen.playLayout.getChildCount());
        await(() -> playing(screen));
        c.pause().stop().destroy();
    }

    @Test
    public void privacyAndLightAreSetOnTheDevice() throws Exception {
        ActivityController<VideoActivity> c = open("LAMP1");
        VideoActivity screen = c.get();
        tapMenu(screen, GoSee09MenuBean.MenuType.Privacy);
        // Privacy is checked both on the screen's own state and through a separate session with
        // read.
        await(() -> screen.playLayout.getVideoCanvas().getPrivacyMode().getValue().Enable == 1);
        assertEquals(1, read("LAMP1", 115).getInt("Enable"));

        tapMenu(screen, GoSee09MenuBean.MenuType.LightLamp);
        await(() -> screen.findViewById(R.id.id__layout_light_lamp).getVisibility() == View.VISIBLE);
        click(screen, R.id.id__rb_light2);
        // 300 ms lets the light setting reach the device before the second session reads it.
        Thread.sleep(300);
        assertEquals(1, read("LAMP1", 117).getInt("LightType"));
        c.pause().stop().destroy();
    }
}
