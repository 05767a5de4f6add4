/*
 * Tests the colour and picture screens reached from a device's settings. Each helper clicks the
 * row, builds the started screen and waits until it has read imageInfo from the device. The colour
 * test sets two seek bars, saves and opens the screen again. The picture test writes an
 * inversion-capable value (operation 109) and checks that the camera screen shows the inversion
 * layout and keeps the switch. It then opens the same device from the DVR settings screen to check
 * the flip and mirror layout.
 */
package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.opened;
import static com.welsaZa.android.view.dvr.DeviceSetup.settings;
import static com.welsaZa.android.view.dvr.DeviceSetup.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welsaZa.android.view.dvr.add.GoSee09CameraSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09AcDevImageTest {

    static GoSee09AcDevImageColor colour(GoSee09DvrSetActivity dvr) {
        click(dvr, R.id.id__ll_video_adjustment);
        GoSee09AcDevImageColor screen = opened(dvr);
        // Until imageInfo has been read, the seek bars do not yet hold the device's levels.
        until(() -> screen.imageInfo != null);
        return screen;
    }

    /** Job 23: brightness and contrast saved on the colour screen are the levels it shows next time. */
    @Test
    public void imageColourIsReadBack() {
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("CAM23", 2, 1));
        GoSee09AcDevImageColor screen = colour(dvr);
        // Bar 0 is brightness (its label is checked below), and bar 2 is the other saved level;
        // the rest are left alone.
        screen.seekBars.get(0).setProgress(70);
        screen.seekBars.get(2).setProgress(30);
        click(screen, R.id.id__save);
        until(() -> !screen.loadingDialog.isShowing());
        screen.finish();

        GoSee09AcDevImageColor again = colour(dvr);
        assertEquals(70, again.seekBars.get(0).getProgress());
        assertEquals(30, again.seekBars.get(2).getProgress());
        // The brightness label shows bar 0's progress as plain text.
        assertEquals("70", again.brightnessText.getText().toString());
    }

    /**
     * Takes any activity and row id, so one helper serves both the camera screen and the DVR
     * settings screen.
     */
    static GoSee09AcDevImageControl control(android.app.Activity from, int row) {
        click(from, row);
        GoSee09AcDevImageControl screen = opened(from);
        until(() -> screen.imageInfo != null);
        return screen;
    }

    /**
     * The picture screen shows the inversion switch instead of flip and mirror when the camera reports
     * inversion (from the camera screen), and the flip and mirror ones otherwise (from the DVR screen);
     * a switch turned on is on next time.
     */
    @Test
    public void imageControlLayoutFollowsInversionAndSwitchesAreReadBack() {
        DeviceSetup.deviceHas("CAM23B", 109, "{\"Enable_Inversion\":1,\"Picture_Ctrl\":1}");
        GoSee09CameraSetActivity camera = GoSee09CameraSetActivityTest.cameraSet(DeviceSetup.addDevice("CAM23B", 2, 1));
        GoSee09AcDevImageControl screen = control(camera, R.id.id__ll_video_image_control);
        assertEquals(View.VISIBLE, screen.altModeLayout.getVisibility());
        assertEquals(View.GONE, screen.normalModeLayout.getVisibility());
        click(screen, R.id.id__switch_inversion);
        until(() -> !screen.loadingDialog.isShowing());
        screen.finish();
        // A new screen opened from the same camera screen reads the inversion switch back from the
        // device.
        assertTrue(control(camera, R.id.id__ll_video_image_control).inversionSwitch.isChecked());

        // listed lists CAM23B again without a new account or session, and settings opens the DVR
        // settings screen for it. This screen must show the flip and mirror layout although the
        // device reports inversion.
        GoSee09AcDevImageControl plain = control(settings(DeviceSetup.listed("CAM23B")), R.id.id__ll_video_image_control);
        assertEquals(View.VISIBLE, plain.normalModeLayout.getVisibility());
        assertEquals(View.GONE, plain.altModeLayout.getVisibility());
        // Mirror was never turned on, so it reads back off.
        assertFalse(plain.mirrorSwitch.isChecked());
    }
}
