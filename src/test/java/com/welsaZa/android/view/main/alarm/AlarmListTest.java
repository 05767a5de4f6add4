/*
 * Drives the alarm list fragment inside a bare FragmentActivity. Before every test, openAlarmList
 * registers a unique account with one camera, because the ApiClient singleton keeps its data for
 * the whole run. pushAlarm reports an alarm for that camera and sends a push payload naming it. It
 * then runs every queued GoSee09MyIntentService start, so the notification and the list update
 * within the test. rows renders the adapter as alarm id plus " new" for unread entries, and the
 * tests compare those strings; closeList tears the host down afterwards.
 */
package com.welsaZa.android.view.main.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.PublicLibs.Realview.GoSee09MessageInfo;
import com.igexin.sdk.PushManager;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.pushserver.GoSee09MyIntentService;
import com.welsaZa.android.view.main.AlarmListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import top.kdzn.gosee.android.R;

/** Job 9: an alarm pushed through the push stand-in is notified and listed; a tap marks it read, a long press deletes it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
    final Application app = RuntimeEnvironment.getApplication();
    ActivityController<FragmentActivity> host;
    AlarmListFragment list;
    String devId;

    @Before
    public void openAlarmList() {
        // Registers media info for the alarm sound resource (duration 1000 ms, no preparation
        // delay), so the shadow media player can prepare that sound when an alarm plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName()
                + "/" + R.raw.gosee09_alarm)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Application-level setup runs before any ApiClient call in this test.
        GoSee09Application.init(app);
        // the cloud lives for the whole run: a new account and camera for each test
        String run = "al" + System.nanoTime();
        ApiClient api = ApiClient.getInstance();
        api.register(run + "@test", "pw", run + "@test", null, null);
        api.login(run + "@test", "pw", null);
        api.addNode(2, "Door", 1, 0, run, null, 0, "admin", "", 1, 0, null);
        // The device id is generated from the same run string used as the camera id in addNode, so
        // the alarms reported later belong to this camera.
        devId = api.generateDevId(null, run, 0);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        list = new AlarmListFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the looper is
        // idled.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeList() {
        host.pause().stop().destroy();
    }

    /** The device reports an alarm and the push server delivers it, as the push SDK would start the service. */
    void pushAlarm() {
        // The alarm is recorded in the cloud first. The push payload that follows names the same
        // CameraId, and its body text is what the notification test expects as ticker text.
        ApiClient.reportAlarm(devId, 33, null, null);
        PushManager.getInstance().sendTransmitMessage(app, ("{\"CameraId\":\"" + devId
                + "\",\"aps\":{\"alert\":{\"title\":\"Door\",\"body\":\"Human detected\"}}}").getBytes(StandardCharsets.UTF_8));
        Intent intent;
        // Drains every queued service start. Only starts aimed at GoSee09MyIntentService are run,
        // as flags 0 and start id 1; all others are discarded.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (GoSee09MyIntentService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(GoSee09MyIntentService.class, intent).create().startCommand(0, 1);
            }
        }
        // Idling delivers what the service posted to the main thread, such as the list refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> rows() {
        List<String> out = new ArrayList<>();
        // Adapter positions exclude the pull header, so adapter item 0 is list row 1.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            GoSee09MessageInfo info = list.adapter.getItem(i);
            out.add(info.getAlarmId() + (info.isNew ? " new" : ""));
        }
        return out;
    }

    @Test
    public void pushedAlarmIsNotifiedAndListed() {
        pushAlarm();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Human detected", shadowOf(nm).getAllNotifications().get(0).tickerText.toString());
        assertEquals(1, rows().size());
        // The listed id must match the first message held by the fragment's app object, and it
        // must still be marked new.
        assertEquals(list.app.getMessageInfos().get(0).getAlarmId() + " new", rows().get(0));
    }

    @Test
    public void tapMarksTheAlarmRead() {
        pushAlarm();
        // row 0 is the list's pull header
        list.listView.performItemClick(null, 1, 0);
        // Clicking list position 1 reaches adapter item 0, the only alarm, which must now be read.
        assertFalse(list.adapter.getItem(0).isNew);
    }

    @Test
    public void longPressDeletesTheAlarmAfterConfirming() {
        pushAlarm();
        pushAlarm();
        // Two pushes give two alarms. Both long presses target list position 1, which is adapter
        // item 0, so the row at adapter index 1 is the one expected to remain after the first
        // deletion.
        String kept = list.adapter.getItem(1).getAlarmId();
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 1, 0);
        // Deletion only happens after the dialog's positive button is pressed; idling then lets
        // the list refresh.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + kept + " new]", rows().toString());
        // After the first deletion the remaining alarm has moved to adapter item 0, so the same
        // list position removes it too.
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", rows().toString());
    }

    @Test
    public void pullThatFailsEndsTheRefresh() {
        // Going offline first means the refresh started by the drag below cannot reach the cloud.
        ApiClient.getInstance().disconnectAll();
        long t = SystemClock.uptimeMillis();
        // Sends down at y 0, then move and up at y 600, all at x 10: a 600-pixel downward drag on
        // the list that starts a pull refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            list.listView.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        // ApiClient is a shared singleton, so the connection is restored here to keep the offline
        // state from carrying into other tests.
        ApiClient.getInstance().reconnect(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // the pull header (row 0) shows the pull arrow again, not the refreshing dots
        assertEquals("\u2193", ((TextView) list.listView.getAdapter().getView(0, null, list.listView)).getText().toString());
    }
}
