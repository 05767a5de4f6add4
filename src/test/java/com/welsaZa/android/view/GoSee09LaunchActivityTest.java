/*
 * Starts the launch activity the way the manifest would and follows the consent dialog's three
 * buttons. Neutral opens the privacy policy, positive stores consent and moves on to login, and
 * negative finishes the screen without starting anything. With consent stored and an auto-login
 * account saved, a fresh start shows no dialog and goes straight to the main home screen. Consent
 * is read back from the same shared preferences the launch screen writes.
 */
package com.welsaZa.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.welsaZa.android.view.user.GoSee09UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import core.AppSettings;

/** Job 1: the start through the manifest's application and launcher. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09LaunchActivityTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences file and IS_AGREE key the launch screen uses, so the tests can check consent
     * and set it in advance.
     */
    SharedPreferences consent = app.getSharedPreferences("showPolicyPrivacy", Application.MODE_PRIVATE);

    GoSee09LaunchActivity start() {
        GoSee09LaunchActivity launch = Robolectric.buildActivity(GoSee09LaunchActivity.class).setup().get();
        // Idling runs the work the activity posted during setup, such as showing the dialog or
        // starting the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        return launch;
    }

    String next(GoSee09LaunchActivity launch) {
        // Takes the next started activity off the shadow's queue. A second call returns a later
        // start, not the same one again.
        return shadowOf(launch).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartAsksForConsentThenOpensLogin() {
        AppSettings.autoLogin = false; // a first start has no saved login (statics outlive a test)
        GoSee09LaunchActivity launch = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // next has consumed the privacy policy start, so the later call sees only the login
        // screen.
        assertEquals(GoSee09PrivacyPolicyActivity.class.getName(), next(launch));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consent.getBoolean("IS_AGREE", false));
        assertEquals(GoSee09UserLoginActivity.class.getName(), next(launch));
        // After the user agrees, the launch screen finishes itself.
        assertTrue(launch.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        GoSee09LaunchActivity launch = start();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isFinishing());
        assertFalse(consent.getBoolean("IS_AGREE", false));
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void secondStartLogsInWithTheSavedAccount() {
        // The account is registered with the API client first, so the automatic login has a real
        // user to sign in with.
        ApiClient.getInstance().register("start-user", "secret1", "start-user", "", new Handler(Looper.getMainLooper()));
        consent.edit().putBoolean("IS_AGREE", true).apply();
        AppSettings.loginMode = 2;
        AppSettings.account = "start-user";
        AppSettings.password = "secret1";
        AppSettings.autoLogin = true;
        // The login mode, credentials and auto-login flag are stored through AppSettings, where a
        // restart reads them.
        AppSettings.save(app);
        // Calling onCreate again reruns application start-up against the saved settings and
        // consent before the launch screen is built.
        app.onCreate(); // the process starts again with consent given
        GoSee09LaunchActivity launch = start();
        // No dialog at all, because consent was already given.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GoSee09MainHomeActivity.class.getName(), next(launch));
    }
}
