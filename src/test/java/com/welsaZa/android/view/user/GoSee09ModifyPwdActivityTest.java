package com.welsaZa.android.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import config.AppConfig;
import m3.AppSettings;
import m3.Callback;

/** Changing the password: the cloud takes the new one and the app keeps it for the next start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GoSee09ModifyPwdActivityTest {

    @Test
    public void newPasswordIsSavedAndLogsIn() {
        GoSee09ModifyPwdActivity activity = Robolectric.buildActivity(GoSee09ModifyPwdActivity.class).setup().get();
        Callback.ResultCallback<Integer, Integer> ignored = new Callback.ResultCallback<Integer, Integer>() {
        };
        AppSettings.registerByAccount("cat@example.com", "secret1", "cat@example.com", "", "", "", ignored);
        AppSettings.login(activity, 2, "cat@example.com", "secret1", "", true, AppConfig.webAddress, ignored);
        shadowOf(Looper.getMainLooper()).idle();

        activity.oldPwdInput.setText("secret1");
        activity.newPwdInput.setText("secret9");
        activity.confirmPwdInput.setText("secret9");
        activity.modifyPwd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        AppSettings.password = "";
        AppSettings.init(activity);
        assertEquals("secret9", AppSettings.password);
        int[] result = new int[1];
        AppSettings.login(activity, 2, "cat@example.com", "secret9", "", true, AppConfig.webAddress,
                new Callback.ResultCallback<Integer, Integer>() {
                    @Override
                    public void onSuccess(Integer res) {
                        result[0] = 1;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, result[0]);
    }
}
