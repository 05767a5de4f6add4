/*
 * Tests GoSee09PlayBackActivity under Robolectric: the device tab's day of recordings on the seek
 * bar, and the cloud tab's files. open and build start the screen from its start intent, with a
 * range from 00:00:00 to 23:59:59 on a day counted back from today. cloudCamera creates a
 * signed-in account with a camera that has cloud storage and one alarm clip; LiveViewTest reuses
 * it. await, camera and tap come from LiveViewTest.
 */
package com.welsaZa.android.view.realview;

import static com.welsaZa.android.view.realview.LiveViewTest.await;
import static com.welsaZa.android.view.realview.LiveViewTest.camera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Player.Source.TDateTime;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseDevList;
import com.PublicLibs.Realview.GoSee09PlayBackLayout;
import com.PublicLibs.Realview.GoSee09PlayNode;
import com.PublicLibs.Realview.GoSee09SeekTimeBar;
import com.welsaZa.android.custom.VideoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import api.ApiClient;
import top.kdzn.gosee.android.R;

/** Job 28: the playback screen lists a day's recordings of the device and plays them; its cloud tab lists the cloud's files. */
@RunWith(RobolectricTestRunner.class)
public class PlayBackTest {

    /**
     * Calendar.add rolls the month and year over; a negative daysBack gives a future day, so -1 is
     * tomorrow. The month gets + 1 because Calendar months start at 0, so 1 is January.
     */
    static TDateTime day(int daysBack, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        TDateTime t = new TDateTime();
        t.iYear = c.get(Calendar.YEAR);
        t.iMonth = c.get(Calendar.MONTH) + 1;
        t.iDay = c.get(Calendar.DAY_OF_MONTH);
        t.iHour = hour;
        t.iMinute = minute;
        t.iSecond = second;
        return t;
    }

    static GoSee09PlayBackActivity open(GoSee09PlayNode node, int daysBack) {
        // Only the activity is returned; build keeps the controller for callers that recreate the
        // screen.
        return build(node, daysBack).get();
    }

    static ActivityController<GoSee09PlayBackActivity> build(GoSee09PlayNode node, int daysBack) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        GoSee09PlayBackActivity.start(list, node, day(daysBack, 0, 0, 0), day(daysBack, 23, 59, 59));
        return Robolectric.buildActivity(GoSee09PlayBackActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    /** A camera of a signed-in account with cloud storage bought, and an alarm clip of it in the cloud. */
    static DevItemInfo cloudCamera(String umid) {
        ApiClient api = ApiClient.getInstance();
        api.register(umid + "@test", "pw", umid + "@test", null, null);
        api.login(umid + "@test", "pw", null);
        api.addNode(2, umid, 1, 0, umid, "", 0, "admin", "", 1, 0, null);
        DevItemInfo[] camera = new DevItemInfo[1];
        // The list answers through a handler on the main looper, so the idle below runs the
        // callback, which stores the match in the one-slot array. If no node has this umid,
        // camera[0] stays null and reading dev_id throws NullPointerException.
        api.requestDevList("", 0, 0, new Handler(Looper.getMainLooper(), msg -> {
            for (DevItemInfo info : ((ResponseDevList) msg.obj).b.nodes) {
                if (umid.equals(info.umid)) {
                    camera[0] = info;
                }
            }
            return true;
        }));
        shadowOf(Looper.getMainLooper()).idle();
        ApiClient.setCloudStorage(umid, true);
        ApiClient.reportAlarm(camera[0].dev_id, 1, "http://localhost/" + umid + ".mp4", null);
        return camera[0];
    }

    @Test
    public void listsYesterdaysRecordingsAndPlaysFromWhereTheBarIsTouched() throws Exception {
        GoSee09PlayBackActivity screen = open(camera("REC1"), 1);
        GoSee09SeekTimeBar bar = screen.findViewById(R.id.id__seekbar);
        GoSee09PlayBackLayout player = screen.findViewById(R.id.id__play_layout);
        TextView title = screen.findViewById(R.id.id__tv_title);
        // a 10-minute recording every 3 hours
        await(() -> bar.files.size() == 8 && player.isPlaying());
        assertEquals(21, bar.files.get(7).shour);
        // Playback starts with the day's first file, so the title shows the 00:00 time.
        await(() -> player.getPlayerCore().lastFrame != null && title.getText().toString().startsWith("REC1 00:00"));

        // Both down and up land at a quarter of the bar's width; on a 24-hour bar that is 06:00,
        // which the title must then show.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 4f, 1, 0));
        await(() -> player.isPlaying() && title.getText().toString().startsWith("REC1 06:00"));

        screen.findViewById(R.id.id__btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        // The play button pauses, and the status text changes to s_pause.
        assertEquals(screen.getString(R.string.s_pause), ((TextView) screen.findViewById(R.id.id__tv_play_status)).getText().toString());
        screen.findViewById(R.id.id__btn_play).performClick();
        // Resuming is checked without an idle, so the click must restart playback directly.
        assertTrue(player.isPlaying());
    }

    @Test
    public void cloudTabListsThePaidDevicesFilesAndPlaysOne() throws Exception {
        DevItemInfo yard = cloudCamera("CLOUD1");
        GoSee09PlayBackActivity screen = open(GoSee09PlayNode.ChangeData(yard), 0);
        ViewGroup tabs = (ViewGroup) screen.tabLayout.getChildAt(0);
        // the user leaves the cloud tab before its files come
        tabs.getChildAt(1).performClick();
        // Running pending transactions applies each tab's fragment switch at once, so the cloud
        // page is left before its request answers.
        screen.getSupportFragmentManager().executePendingTransactions();
        tabs.getChildAt(0).performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView files = screen.findViewById(R.id.rpid98rv);
        // The account holds a single alarm clip, so the list holds one file.
        await(() -> files.getAdapter().getItemCount() == 1);
        LiveViewTest.tap(files, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost/CLOUD1.mp4", ((VideoLayout) screen.findViewById(R.id.id__player)).videoUrl);
    }

    /** Turning the phone on the cloud tab recreates the screen, which opens on its storage tab. */
    @Test
    public void turningThePhoneOnTheCloudTabKeepsTheScreen() {
        ActivityController<GoSee09PlayBackActivity> screen = build(GoSee09PlayNode.ChangeData(cloudCamera("CLOUD3")), 0);
        ((ViewGroup) screen.get().tabLayout.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreated while the cloud tab is shown; remote_play_fragment must be resumed on the new
        // screen.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().remote_play_fragment.isResumed());
    }

    /** Device and cloud answer nothing: a day still to come has no recordings, an unpaid cloud no files. */
    @Test
    public void noRecordingsOfTomorrowNorCloudFilesWithoutAPlan() throws Exception {
        GoSee09PlayBackActivity tomorrow = open(camera("REC2"), -1);
        // Tomorrow's range has no recordings, and the screen reports this with the no_video_s_file
        // toast.
        await(() -> tomorrow.getString(R.string.no_video_s_file).equals(ShadowToast.getTextOfLatestToast()));

        DevItemInfo yard = cloudCamera("CLOUD2");
        // Cloud storage is turned off after the alarm was reported, so the clip exists but must
        // not be listed.
        ApiClient.setCloudStorage("CLOUD2", false);
        GoSee09PlayBackActivity screen = open(GoSee09PlayNode.ChangeData(yard), 0);
        ((ViewGroup) screen.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // Nothing can be awaited for a count that stays 0, so a fixed sleep lets the request
        // answer and the idle delivers it.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rpid98rv)).getAdapter().getItemCount());
    }
}
