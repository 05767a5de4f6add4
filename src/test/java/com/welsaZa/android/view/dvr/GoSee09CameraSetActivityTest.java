/*
 * Tests the camera settings screen, opened through its start call from a bare activity and used
 * once its loading dialog closes. lightDialog goes from the camera screen to the advanced screen
 * and waits for the light mode list. The light test writes a lamp value (operation 109) so the
 * lamp row shows, picks item 2 and waits for the toast that follows the save. The alarm test
 * checks which alarm screen the row starts, and with which extra, for a device without and with
 * the multi-alarm value.
 */
package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.opened;
import static com.welsaZa.android.view.dvr.DeviceSetup.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.PublicLibs.Realview.GoSee09PlayNode;
import com.welsaZa.android.view.dvr.add.GoSee09CameraSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09CameraSetActivityTest {

    /** The camera's settings screen, opened by its start call, once it has read the device's version and abilities. */
    static GoSee09CameraSetActivity cameraSet(GoSee09PlayNode node) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GoSee09CameraSetActivity.start(from, node);
        GoSee09CameraSetActivity screen = opened(from);
        // The loading dialog closes once the version and abilities have been read, and those
        // decide rows such as the lamp row.
        until(() -> !screen.loadingDialog.isShowing());
        return screen;
    }

    static AlertDialog lightDialog(GoSee09CameraSetActivity camera) {
        click(camera, R.id.id__ll_video_advance_setting);
        Activity advanced = opened(camera);
        click(advanced, R.id.id__ll_video_light_setting);
        // Both must hold: the latest dialog may still be null, or not yet showing, until the
        // device answers.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Job 21: the light mode picked in the camera's advanced settings is the one checked next time. */
    @Test
    public void lightModeIsReadBack() {
        DeviceSetup.deviceHas("CAM21", 109, "{\"Lamp_Light\":1}");
        GoSee09CameraSetActivity camera = cameraSet(DeviceSetup.addDevice("CAM21", 2, 1));
        assertEquals(View.VISIBLE, camera.lampLayout.getVisibility());
        AlertDialog dialog = lightDialog(camera);
        // -1 means no item is checked, because no light mode was stored yet.
        assertEquals(-1, dialog.getListView().getCheckedItemPosition());
        shadowOf(dialog).clickOnItem(2);
        // The toast marks the save's answer; waiting for it keeps the next read from racing the
        // write.
        until(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().size() > 0);
        // reset clears the latest dialog, so the wait in lightDialog sees the new dialog and not
        // the one just used.
        ShadowAlertDialog.reset();

        assertEquals(2, lightDialog(camera).getListView().getCheckedItemPosition());
    }

    /** The alarm row opens the multi-alarm screen only for a device that reports it, else the single alarm screen; both with the node's ids. */
    @Test
    public void alarmRowFollowsTheDeviceAbility() {
        GoSee09PlayNode plain = DeviceSetup.addDevice("CAM21A", 2, 1);
        GoSee09CameraSetActivity camera = cameraSet(plain);
        click(camera, R.id.id__ll_common_alarm);
        android.content.Intent intent = shadowOf(camera).getNextStartedActivity();
        assertEquals(GoSee09AcAlertSettings.class.getName(), intent.getComponent().getClassName());
        // The single screen gets the node's connection parameters as "currentId".
        assertEquals(plain.getConnParams(), intent.getStringExtra("currentId"));

        // The value is written before addDevice, so the camera screen reads the multi-alarm
        // ability when it opens.
        DeviceSetup.deviceHas("CAM21B", 109, "{\"Enable_Milti_Alarm\":1}");
        GoSee09PlayNode multi = DeviceSetup.addDevice("CAM21B", 2, 1);
        camera = cameraSet(multi);
        click(camera, R.id.id__ll_common_alarm);
        intent = shadowOf(camera).getNextStartedActivity();
        assertEquals(AcGoSee09MultiAlarmSettings.class.getName(), intent.getComponent().getClassName());
        // The multi-alarm screen gets the node id as "dwNodeId" instead.
        assertEquals(multi.getNodeId(), intent.getStringExtra("dwNodeId"));
    }
}
