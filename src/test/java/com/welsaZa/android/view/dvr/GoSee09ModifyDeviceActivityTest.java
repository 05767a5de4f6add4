/*
 * Robolectric test of the screen that renames a device and sets its password, opened from the
 * device's settings screen. After saving, it builds a new settings screen from the device as the
 * account now lists it. It then checks the title, the reopened form fields, and the pwd entry in
 * the device's connection parameters.
 */
package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.opened;
import static com.welsaZa.android.view.dvr.DeviceSetup.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09ModifyDeviceActivityTest {

    /** Job 22: a new name and password saved on the device screen are what the account's list and the screen show next time. */
    @Test
    public void renameAndPasswordAreReadBack() {
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("CAM22", 2, 1));
        click(dvr, R.id.id__ll_pwd_manager);
        GoSee09ModifyDeviceActivity screen = opened(dvr);
        // A device added through addDevice is named "Dev " followed by its ID.
        assertEquals("Dev CAM22", screen.gosee09etDevName.getText().toString());
        screen.gosee09etDevName.setText("Porch");
        screen.gosee09etPwd.setText("s3cret");
        click(screen, R.id.id__bt_save);
        // The screen finishes itself when saving, so isFinishing shows the save ran before the
        // values are read back.
        assertTrue(screen.isFinishing());

        // Building the second screen from the listed entry, not the first screen's object, means
        // the new name must have reached the account's list.
        GoSee09DvrSetActivity again = settings(DeviceSetup.listed("CAM22"));
        assertEquals("Porch", again.titleText.getText().toString());
        click(again, R.id.id__ll_pwd_manager);
        GoSee09ModifyDeviceActivity reopened = opened(again);
        assertEquals("Porch", reopened.gosee09etDevName.getText().toString());
        assertEquals("s3cret", reopened.gosee09etPwd.getText().toString());
        // The password is also kept in the list entry's connection-parameter string as a pwd=
        // pair.
        assertTrue(DeviceSetup.listed("CAM22").getConnParams().contains("pwd=s3cret"));
    }
}
