/*
 * Tests the multi-alarm screen from end to end. Each test writes a device's alarm value (operation
 * 112) through DeviceSetup, opens the device's settings screen, taps the alarm row and waits until
 * the screen has read the device and hidden its loading dialog. Changes are made by clicks and by
 * answering sub-screens, each followed by a wait for the save. A new screen is then opened from
 * the same settings screen to check what was stored. DeviceUpdateEvents posted on the default
 * EventBus are collected by Events, which is registered only around the taps under test.
 */
package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.answer;
import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.opened;
import static com.welsaZa.android.view.dvr.DeviceSetup.settings;
import static com.welsaZa.android.view.dvr.DeviceSetup.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import com.welsaZa.android.GoSee09Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import event.DeviceUpdateEvent;
import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class AcGoSee09MultiAlarmSettingsTest {

    /**
     * One day's plan is enabled and has one slot from second 0 to 86400, the whole day. The timer
     * screen shows its end as 23:59.
     */
    static final String DAY = "{\"Enable\":1,\"Time\":[{\"Start\":0,\"End\":86400}]}";
    /**
     * TimePlan holds seven copies of DAY, one per day the timer screen lists.
     */
    static final String TIMER = "{\"TimePlan\":[" + String.join(",", DAY, DAY, DAY, DAY, DAY, DAY, DAY) + "]}";

    /** A device with motion (level 1, with a timer), human (level 2) detection and smart tracking, all off. */
    static GoSee09DvrSetActivity device(String umid) {
        // Motion level 1 reads as "Lowest" and human level 2 as "Low", as the asserts below check.
        DeviceSetup.deviceHas(umid, 112, "{\"Channel\":0,\"Motion\":{\"Enable\":0,\"Level\":1,\"Timer\":" + TIMER
                + "},\"Human\":{\"Enable\":0,\"Level\":2},\"SmartTrack\":{\"Enable\":0}}");
        // nodeType 2 with one channel: a camera, with a fresh DeviceSession set up by addDevice.
        return settings(DeviceSetup.addDevice(umid, 2, 1));
    }

    static AcGoSee09MultiAlarmSettings alarms(GoSee09DvrSetActivity dvr) {
        // currentAlarm is static and outlives the previous screen. Clearing it first stops the
        // wait below from passing on the old screen's value before this screen has read the
        // device.
        AcGoSee09MultiAlarmSettings.currentAlarm = null;
        click(dvr, R.id.id__ll_common_alarm);
        AcGoSee09MultiAlarmSettings screen = opened(dvr);
        // Both must hold before the screen is used: the alarm value has been read, and no loading
        // dialog is still open.
        until(() -> AcGoSee09MultiAlarmSettings.currentAlarm != null && !screen.loadingDialog.isShowing());
        return screen;
    }

    static void saved(AcGoSee09MultiAlarmSettings screen) {
        // Saves show the loading dialog while the device call runs. Waiting for it to close keeps
        // the next step from racing the write.
        until(() -> !screen.loadingDialog.isShowing());
    }

    /**
     * Job 24: motion detection turned on, its level picked (request 111 with the current level
     * "selected") and Monday's timer turned off are what the alarm screens show next time; the
     * human detection the screens did not touch stays as it was.
     */
    @Test
    public void alarmSettingsAreReadBack() {
        GoSee09DvrSetActivity dvr = device("CAM24");
        AcGoSee09MultiAlarmSettings screen = alarms(dvr);
        assertFalse(screen.motionSwitch.isChecked());
        assertEquals("Lowest", screen.motionLevelText.getText().toString());
        click(screen, R.id.id__toggle_action_switch);
        saved(screen);

        click(screen, R.id.ll_motion_level);
        // peek leaves the intent queued, so opened can still take it on the next line.
        assertEquals(111, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
        GoSee09AcAlarmMotionDetect level = opened(screen);
        // The radio ids equal the levels: id 1 is checked for stored level 1, and check(3) picks
        // level 3, which reads back as "Medium".
        assertEquals(1, ((RadioGroup) level.findViewById(R.id.id__rg_level)).getCheckedRadioButtonId());
        level.levelGroup.check(3);
        // Delivers the level screen's result to the alarm screen, as if the level screen had
        // returned.
        answer(screen, level);
        saved(screen);

        click(screen, R.id.ll_motion_timer);
        AcAlarmTimer timer = opened(screen);
        // "23:59" is DAY's end of 86400 seconds as the timer screen shows it.
        assertEquals("23:59", ((TextView) timer.findViewById(R.id.tv_timer_end1)).getText().toString());
        click(timer, R.id.sw_timer1);
        // menu_btn1 saves the timer, and the timer screen finishes after the save.
        click(timer, R.id.id__menu_btn1);
        until(timer::isFinishing);
        // Finishing the screen makes the next alarms call build a fresh screen that reads the
        // device again.
        screen.finish();

        // These values come from the device read by the new screen, not from the old screen's
        // views.
        AcGoSee09MultiAlarmSettings again = alarms(dvr);
        assertTrue(again.motionSwitch.isChecked());
        assertEquals("Medium", again.motionLevelText.getText().toString());
        assertEquals("Low", again.humanLevelText.getText().toString());
        assertFalse(again.humanSwitch.isChecked());
        click(again, R.id.ll_motion_timer);
        AcAlarmTimer timerAgain = opened(again);
        assertTrue(((SwitchCompat) timerAgain.findViewById(R.id.sw_timer0)).isChecked());
        assertFalse(((SwitchCompat) timerAgain.findViewById(R.id.sw_timer1)).isChecked());
    }

    /**
     * Collects every DeviceUpdateEvent posted while it is registered; the tests read the list
     * after their waits.
     */
    public static class Events {
        final List<DeviceUpdateEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(DeviceUpdateEvent event) {
            seen.add(event);
        }
    }

    /** Job 26: smart tracking turned on is announced to the live view (SmartTrackCallback) and read back. */
    @Test
    public void smartTrackingIsAnnouncedAndReadBack() {
        GoSee09DvrSetActivity dvr = device("CAM26T");
        AcGoSee09MultiAlarmSettings screen = alarms(dvr);
        Events events = new Events();
        EventBus.getDefault().register(events);
        click(screen, R.id.id__toggle_smart_track_switch);
        // until keeps idling the main looper until the first event is in the list.
        until(() -> !events.seen.isEmpty());
        // Unregistering at once keeps later posts out of this list and out of other tests.
        EventBus.getDefault().unregister(events);
        assertEquals(1, events.seen.get(0).canvasMode);
        // The event names the screen's own playNode, so it is tied to this device.
        assertEquals(screen.playNode, events.seen.get(0).getNode());
        screen.finish();

        assertTrue(alarms(dvr).smartTrackSwitch.isChecked());
    }

    /** Alarm push turned on, then off, is announced as such; a change the cloud does not take turns the switch back and is not announced. */
    @Test
    public void notifySwitchFollowsTheCloud() {
        GoSee09Application.init(RuntimeEnvironment.getApplication()); // as after the privacy consent
        AcGoSee09MultiAlarmSettings screen = alarms(device("CAM33"));
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Two taps turn push on and then off, announced as pushMode 1 and then 0.
        click(screen, R.id.id__toggle_notify);
        click(screen, R.id.id__toggle_notify);
        // With every connection closed, the third tap's cloud call gets no answer, so the switch
        // turns back and nothing is posted. reconnect opens the client again afterwards.
        ApiClient.getInstance().disconnectAll(); // no network: the cloud does not answer
        click(screen, R.id.id__toggle_notify);
        ApiClient.getInstance().reconnect(0, 0);
        EventBus.getDefault().unregister(events);
        List<Integer> pushModes = new ArrayList<>();
        for (DeviceUpdateEvent event : events.seen) {
            pushModes.add(event.pushMode);
        }
        // Exactly two events in tap order; a third would mean the rejected change was announced.
        assertEquals("[1, 0]", pushModes.toString());
        // Off is the state from the second tap, kept because the third was undone.
        assertFalse(screen.notifySwitch.isChecked());
    }

    /** A switch tapped while the device is still being read sends nothing, so the device keeps its own settings, not those of the device opened before. */
    @Test
    public void pendingDeviceKeepsItsOwnSettings() throws InterruptedException {
        // The first device's alarm screen is opened and closed, so its settings are the ones the
        // app read last.
        alarms(device("CAM50A")).finish();
        GoSee09DvrSetActivity other = settings(DeviceSetup.addDevice("CAM50B", 2, 1));
        List<Thread> waiting = new ArrayList<>();
        // the device session stays busy, so the new screen's read waits until the switch is tapped
        synchronized (GoSee09Application.appComponent) {
            click(other, R.id.id__ll_common_alarm);
            click(opened(other), R.id.id__toggle_human_motion_switch);
            Thread.sleep(300); // the screen's device calls are started and wait
            // Every thread BLOCKED at this moment is collected, whatever started it. After the
            // lock is released, the wait below needs all of them to end.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getState() == Thread.State.BLOCKED) {
                    waiting.add(thread);
                }
            }
        }
        until(() -> waiting.stream().noneMatch(Thread::isAlive));
        AcGoSee09MultiAlarmSettings again = alarms(other);
        // CAM50B was given no value, so "Medium" is its own human level. "Low" would be the level
        // 2 written to CAM50A.
        assertFalse(again.humanSwitch.isChecked());
        assertEquals("Medium", again.humanLevelText.getText().toString());
    }

    /** The timer's time dialog sets the start and end of the tapped day and of the other days checked in it, and they are read back. */
    @Test
    public void timerDialogSetsTheCheckedDays() {
        GoSee09DvrSetActivity dvr = device("CAM24T");
        AcGoSee09MultiAlarmSettings screen = alarms(dvr);
        click(screen, R.id.ll_motion_timer);
        AcAlarmTimer timer = opened(screen);
        // start2 is the third entry (index 2), so the dialog edits that day.
        click(timer, R.id.tv_timer_start2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TimePicker) dialog.findViewById(R.id.tsid0723_tp_start)).setHour(8);
        ((TimePicker) dialog.findViewById(R.id.tsid0723_tp_end)).setHour(9);
        ((TimePicker) dialog.findViewById(R.id.tsid0723_tp_end)).setMinute(15);
        // Checking ck_week4 adds the entry at index 4. Both entries 2 and 4 get 08:00 to 09:15,
        // and the start minute is left at 0.
        dialog.findViewById(R.id.ck_week4).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button posted before the timer is saved.
        shadowOf(Looper.getMainLooper()).idle();
        click(timer, R.id.id__menu_btn1);
        until(timer::isFinishing);
        screen.finish();

        AcGoSee09MultiAlarmSettings reopened = alarms(dvr);
        click(reopened, R.id.ll_motion_timer);
        AcAlarmTimer again = opened(reopened);
        List<String> times = new ArrayList<>();
        // startTimeViews and endTimeViews are indexed 0 to 6 in the order the screen lists the
        // days.
        for (int day = 0; day < 7; day++) {
            times.add(again.startTimeViews[day].getText() + "-" + again.endTimeViews[day].getText());
        }
        assertEquals("[00:00-23:59, 00:00-23:59, 08:00-09:15, 00:00-23:59, 08:00-09:15, 00:00-23:59, 00:00-23:59]", times.toString());
    }
}
