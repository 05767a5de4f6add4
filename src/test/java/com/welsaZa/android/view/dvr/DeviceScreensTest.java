/*
 * Covers two screens: the double-screen calibration and the test screen. The calibration screen is
 * built from a device's channel nodes and used once both of its video canvases have read their
 * calibration value. The calibration test writes an off value for both channels (operation 118)
 * and taps calibrate. It waits for the second canvas's value to turn on and for the screen to
 * finish, then builds a new screen on the same nodes to read the value back. The test screen check
 * covers its title and grid.
 */
package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.PublicLibs.Realview.DevDoubleScreen;
import com.PublicLibs.Realview.VideoCanvas;
import com.welsaZa.android.view.main.GoSee09AcTest;
import com.welsaZa.android.view.realview.DoubleScreenCorrectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

import top.kdzn.gosee.android.R;

/** Job 26: the double-screen calibration and the test screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /**
     * The nodes go in as the "nodes" extra. The controller is returned only after both canvases
     * hold a value, because the test reads the second one right away.
     */
    static ActivityController<DoubleScreenCorrectActivity> calibration(ArrayList<?> nodes) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubleScreenCorrectActivity.class).putExtra("nodes", nodes);
        ActivityController<DoubleScreenCorrectActivity> screen = Robolectric.buildActivity(DoubleScreenCorrectActivity.class, intent).setup();
        until(() -> screen.get().playLayout.getDevDoubleScreen() != null && screen.get().playLayout.getSecondVideoCanvas().getDevDoubleScreen() != null);
        return screen;
    }

    /** The calibration of a two-picture device is sent to its second picture, ends the screen with RESULT_OK and is read back. */
    @Test
    public void doubleScreenCalibrationIsReadBack() {
        DeviceSetup.deviceHas("DS26", 118, "{\"Channel\":0,\"Enable\":0,\"Type\":0}");
        DeviceSetup.deviceHas("DS26", 118, "{\"Channel\":1,\"Enable\":0,\"Type\":0}");
        // nodeType 1 with two channels: a DVR, whose children are the channel nodes passed to the
        // screen.
        ArrayList<?> nodes = new ArrayList<>(DeviceSetup.addDevice("DS26", 1, 2).getChildren());
        ActivityController<DoubleScreenCorrectActivity> controller = calibration(nodes);
        DoubleScreenCorrectActivity screen = controller.get();
        click(screen, R.id.btn_correct);
        VideoCanvas second = screen.playLayout.getSecondVideoCanvas();
        // Enable turning from 0 to 1 on the second canvas shows the calibration was written there;
        // the first channel is not checked.
        until(() -> second.getDevDoubleScreen().getValue().Enable == 1);
        // The success answer may come after the value is written: the clock runs on until it ends the screen.
        until(() -> {
            // idleFor moves the main clock on 500 ms each round, so delayed posts such as the one
            // that finishes the screen get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return screen.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        controller.pause().stop().destroy();

        // A new screen reads both channels again. Type 1 and Enable 1 must come back on the second
        // channel, although 0 was written for both.
        DevDoubleScreen.ValueBean read = calibration(nodes).get().playLayout.getSecondVideoCanvas().getDevDoubleScreen().getValue();
        assertEquals(1, read.Enable);
        assertEquals(1, read.Type);
    }

    /** The test screen shows the about title with the app name over a 4x4 grid. */
    @Test
    public void testScreenShowsTitleAndGrid() {
        GoSee09AcTest screen = Robolectric.buildActivity(GoSee09AcTest.class).setup().get();
        // The about title and the app name are joined by two spaces.
        assertEquals(screen.getString(R.string.about_ss_) + "  " + screen.getString(R.string.app_names_), screen.titleView.getText().toString());
        assertEquals(16, screen.gridLayout.getChildCount());
        // 16 children over 4 columns make four rows.
        assertEquals(4, screen.gridLayout.getColumnCount());
    }
}
