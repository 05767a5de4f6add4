/*
 * Robolectric tests that change settings on a DVR's settings screen and check that they are read
 * back. DeviceSetup seeds the device and builds the screens: addDevice and settings give the
 * screen, click presses a row, opened builds the screen that row started, and answer hands a
 * picker's result back to its caller. Because the device answers off the main thread, every step
 * waits with until on a field or dialog before reading, so click, opened, until is the order that
 * works. Results come back either by reopening a screen or, for the clock, by asking the device
 * directly through deviceTime. The static helpers storage, pick, lightDialog and timeRow are
 * shared, and pick is also used by the plan tests.
 */
package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.opened;
import static com.welsaZa.android.view.dvr.DeviceSetup.settings;
import static com.welsaZa.android.view.dvr.DeviceSetup.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09DvrSetActivityTest {

    /**
     * Opens the storage screen from its row and waits until the device's answer has filled the
     * storage field, so callers never read the switches before the first load.
     */
    static GoSee09AcRecordStorageManage storage(GoSee09DvrSetActivity dvr) {
        click(dvr, R.id.id__ll_record_storage);
        GoSee09AcRecordStorageManage screen = opened(dvr);
        until(() -> screen.storage != null);
        return screen;
    }

    /** Job 21: a new device shows its card; recording turned on in event mode on the storage screen is what the device shows next time. */
    @Test
    public void storageSettingsAreReadBack() {
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("DVR21", 1, 2));
        GoSee09AcRecordStorageManage screen = storage(dvr);
        // A freshly added device starts with recording off, and the free-space text carries an
        // "MB" suffix.
        assertFalse(screen.recordSwitch.isChecked());
        assertEquals("30436 MB", screen.remainVolumeView.getText().toString());
        click(screen, R.id.switch_record);
        // Each change shows the loading dialog while it is sent, so waiting for the dialog to
        // close keeps the second write from starting before the first is done.
        until(() -> !screen.loadingDialog.isShowing());
        click(screen, R.id.ck_record_event);
        until(() -> !screen.loadingDialog.isShowing());
        // Finishing and then opening a new screen makes the values come from a fresh read, not
        // from widgets that still hold the clicks.
        screen.finish();

        GoSee09AcRecordStorageManage again = storage(dvr);
        assertTrue(again.recordSwitch.isChecked());
        assertTrue(again.eventCheckBox.isChecked());
        assertFalse(again.allDayCheckBox.isChecked());
    }

    /**
     * Measuring and laying the list out at 1000x1000 makes the RecyclerView bind its rows. Without
     * this, findViewHolderForAdapterPosition returns null and the click throws. The position is
     * the adapter index, so 0 is the first row.
     */
    static void pick(android.app.Activity picker, int position) {
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.id__recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The channel picker (GoSee09SelectChannelActivity, from the DVR screen and from the plan screen)
     * lists the DVR's channels; the picked one is the channel whose recording plan is read.
     */
    @Test
    public void pickedChannelIsTheOneRead() {
        // Two plans are seeded under the same device ID, one for Channel 0 starting at 0 s and one
        // for Channel 1 starting at 3600 s, so the start time shows which channel was read.
        DeviceSetup.deviceHas("DVR21C", 106, GoSee09VideoPlanActivityTest.plan(0, 0));
        DeviceSetup.deviceHas("DVR21C", 106, GoSee09VideoPlanActivityTest.plan(1, 3600));
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("DVR21C", 1, 2));
        click(dvr, R.id.id__ll_channel);
        GoSee09SelectChannelActivity channels = opened(dvr);
        pick(channels, 1);
        DeviceSetup.answer(dvr, channels);
        // Picking position 1 is labelled channels_ plus 2, so the label counts from 1 while the
        // plan's Channel counts from 0. The plan then read should be the one for Channel 1 that
        // starts at 3600.
        assertEquals(dvr.getString(R.string.channels_) + 2, dvr.channelText.getText().toString());

        GoSee09VideoPlanActivity plan = GoSee09VideoPlanActivityTest.planScreen(dvr);
        assertEquals(3600, plan.planValue.getPlan().getWeek_sect().get(0).getSchedule().get(0).getStart_time());
        click(plan, R.id.id__ll_channel);
        GoSee09SelectChannelActivity again = opened(plan);
        pick(again, 0);
        // Clearing planValue before delivering the pick lets the until on the next line wait for
        // the new read instead of passing at once on the old plan.
        plan.planValue = null;
        DeviceSetup.answer(plan, again);
        until(() -> plan.planValue != null);
        assertEquals(dvr.getString(R.string.channels_) + 1, plan.channelText.getText().toString());
        assertEquals(0, plan.planValue.getPlan().getWeek_sect().get(0).getSchedule().get(0).getStart_time());
    }

    /**
     * Opens advanced settings, then the light row, whose choice list is an AlertDialog. The helper
     * waits until Robolectric records that dialog as the latest one.
     */
    static android.app.AlertDialog lightDialog(GoSee09DvrSetActivity dvr) {
        click(dvr, R.id.id__ll_video_advance_setting);
        GoSee09AcDevAdvanceSettings screen = opened(dvr);
        click(screen, R.id.id__ll_video_light_setting);
        until(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Job 21: the light mode picked in the DVR's advanced row (GoSee09AcDevAdvanceSettings) is read back for that channel only. */
    @Test
    public void advancedLightIsReadBackForTheChannel() {
        // Only Channel 0 has a light type. After the second channel is picked, the dialog must
        // show no checked item (-1), so channel 0's value is not being shown for channel 1.
        DeviceSetup.deviceHas("DVR21L", 117, "{\"Channel\":0,\"LightType\":2}");
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("DVR21L", 1, 2));
        click(dvr, R.id.id__ll_channel);
        GoSee09SelectChannelActivity channels = opened(dvr);
        pick(channels, 1);
        DeviceSetup.answer(dvr, channels);
        android.app.AlertDialog dialog = lightDialog(dvr);
        assertEquals(-1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(1);
        // The toast marks that the write is finished. Resetting ShadowAlertDialog makes the next
        // lightDialog call wait for the new dialog instead of returning the one already closed.
        until(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().size() > 0);
        org.robolectric.shadows.ShadowAlertDialog.reset();

        assertEquals(1, lightDialog(dvr).getListView().getCheckedItemPosition());
    }

    /**
     * Reads the device's time settings as raw JSON through a new DeviceSession, which bypasses the
     * app's screens. The session is released after every call.
     */
    static String deviceTime(String umid) {
        device.DeviceSession session = new device.DeviceSession();
        String answer = session.callCustomFunc(umid, 66051, "{\"Operation\":110,\"Request_Type\":0,\"Value\":{\"Channel\":0}}".getBytes()).responseJson;
        session.release();
        return answer;
    }

    /**
     * type is the row position in the time-type picker. Row 0 sets the clock at once, while row 1
     * starts GoSee09SelectNTPServerActivity, which the caller must open next.
     */
    static void timeRow(GoSee09DvrSetActivity dvr, int type) {
        click(dvr, R.id.id__ll_time_set);
        GoSee09SelectCheckTimeTypesActivity types = opened(dvr);
        pick(types, type);
        DeviceSetup.answer(dvr, types);
        until(() -> !dvr.loadingDialog.isShowing());
    }

    /**
     * The time row (GoSee09SelectCheckTimeTypesActivity) sets the device's clock to the phone's time,
     * or lets the user pick one of the device's time servers (GoSee09SelectNTPServerActivity) for it.
     */
    @Test
    public void timeRowSetsThePhoneTimeOrATimeServer() {
        DeviceSetup.deviceHas("DVR21T", 110, "{\"Channel\":0,\"srv_list\":[{\"srv_addr\":\"ntp.one\",\"srv_port\":123},"
                + "{\"srv_addr\":\"ntp.two\",\"srv_port\":1123}]}");
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("DVR21T", 2, 1));
        timeRow(dvr, 0);
        // Only the date part is compared, formatted as yyyy-MM-dd in Locale.US, so the seconds
        // that pass between setting and reading the clock don't matter.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        assertTrue(deviceTime("DVR21T").contains("\"Time\":\"" + today));

        timeRow(dvr, 1);
        GoSee09SelectNTPServerActivity servers = opened(dvr);
        pick(servers, 1);
        DeviceSetup.answer(dvr, servers);
        until(() -> !dvr.loadingDialog.isShowing());
        String time = deviceTime("DVR21T");
        // Position 1 is the second entry of srv_list, so the device must now hold ntp.two with
        // port 1123. The whole answer is passed as the failure message.
        assertTrue(time, time.contains("\"ntp_addr\":\"ntp.two\",\"ntp_port\":1123"));
    }
}
