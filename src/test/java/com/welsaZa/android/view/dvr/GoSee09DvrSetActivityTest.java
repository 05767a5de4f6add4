package com.welsaZa.android.view.dvr;

import static com.welsaZa.android.view.dvr.DeviceSetup.click;
import static com.welsaZa.android.view.dvr.DeviceSetup.opened;
import static com.welsaZa.android.view.dvr.DeviceSetup.settings;
import static com.welsaZa.android.view.dvr.DeviceSetup.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.kdzn.gosee.android.R;

@RunWith(RobolectricTestRunner.class)
public class GoSee09DvrSetActivityTest {

    static GoSee09AcRecordStorageManage storage(GoSee09DvrSetActivity dvr) {
        click(dvr, R.id.id__ll_record_storage);
        GoSee09AcRecordStorageManage screen = opened(dvr);
        until(() -> screen.storage != null);
        return screen;
    }

    /** Job 21: recording turned on in event mode on the storage screen is what the device shows next time. */
    @Test
    public void storageSettingsAreReadBack() {
        GoSee09DvrSetActivity dvr = settings(DeviceSetup.addDevice("DVR21", 1, 2));
        GoSee09AcRecordStorageManage screen = storage(dvr);
        assertFalse(screen.recordSwitch.isChecked());
        click(screen, R.id.switch_record);
        until(() -> !screen.loadingDialog.isShowing());
        click(screen, R.id.ck_record_event);
        until(() -> !screen.loadingDialog.isShowing());
        screen.finish();

        GoSee09AcRecordStorageManage again = storage(dvr);
        assertTrue(again.recordSwitch.isChecked());
        assertTrue(again.eventCheckBox.isChecked());
        assertFalse(again.allDayCheckBox.isChecked());
    }
}
