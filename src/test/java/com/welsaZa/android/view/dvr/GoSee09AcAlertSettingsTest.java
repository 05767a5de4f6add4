/*
 * Drives the single alarm screen that a camera without the multi-alarm ability opens from its
 * settings screen. The test waits for the motion switch to be enabled, then changes motion, level
 * and push, waiting for each save. It opens a new screen from the same camera screen and checks
 * that all three were stored.
 */
package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.answer;
import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.opened;
import static com.welsaZa.android.view.dvr.DeviceSetup.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welsaZa.android.view.dvr.add.GoSee09CameraSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09AcAlertSettingsTest {

    static GoSee09AcAlertSettings alert(GoSee09CameraSetActivity camera) {
        click(camera, R.id.id__ll_common_alarm);
        GoSee09AcAlertSettings screen = opened(camera);
        // The wait needs the motion switch enabled as well as the dialog closed, so nothing is
        // tapped before the screen has read the device.
        until(() -> screen.motionSwitch.isEnabled() && !screen.loadingDialog.isShowing());
        return screen;
    }

    /**
     * A camera without multi-alarm support gets the single alarm screen: motion detection turned on,
     * its level picked (request 111) and alarm push turned on (on the cloud) are read back.
     */
    @Test
    public void singleAlarmScreenReadsBackMotionLevelAndPush() {
        // No value is written first, so the camera does not report multi-alarm and the row opens
        // the single alarm screen.
        GoSee09CameraSetActivity camera = GoSee09CameraSetActivityTest.cameraSet(DeviceSetup.addDevice("CAM24S", 2, 1));
        GoSee09AcAlertSettings screen = alert(camera);
        assertFalse(screen.motionSwitch.isChecked());
        assertFalse(screen.notifySwitch.isChecked());
        click(screen, R.id.id__toggle_action_switch);
        until(() -> !screen.loadingDialog.isShowing());
        click(screen, R.id.ll_motion_level);
        assertEquals(111, shadowOf(screen).peekNextStartedActivityForResult().requestCode);
        GoSee09AcAlarmMotionDetect level = opened(screen);
        // Level 4 reads back as "High".
        level.levelGroup.check(4);
        answer(screen, level);
        until(() -> !screen.loadingDialog.isShowing());
        click(screen, R.id.id__toggle_notify);
        until(() -> !screen.loadingDialog.isShowing());
        screen.finish();

        // The new screen reads motion, level and push again, from the device and the cloud.
        GoSee09AcAlertSettings again = alert(camera);
        assertTrue(again.motionSwitch.isChecked());
        assertEquals("High", again.motionLevelText.getText().toString());
        assertTrue(again.notifySwitch.isChecked());
    }
}
