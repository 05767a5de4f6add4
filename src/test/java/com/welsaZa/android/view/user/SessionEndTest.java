/*
 * Checks that both ways a session can end leave the same state. These are a server-side expiry
 * seen by the running app and the account page's log out. Both must end with no current user, no
 * cloud access, the main screen finishing, auto login cleared in storage, and the login screen
 * started. The expiry test starts the real application with privacy consent already stored, so the
 * application, not an activity, shows the toast and starts the login screen.
 */
package com.welsaZa.android.view.user;

import static com.welsaZa.android.view.user.UserScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;

import com.welsaZa.android.view.GoSee09MainHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import core.AppSettings;
import top.kdzn.gosee.android.R;

/** Job 6 and logging out: an expired session and the account page's log out both end at the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionEndTest {
    Application app = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        closeAll();
    }

    /** The session ended: no user, no login on the next start, the login screen is next. */
    void backAtLogin(GoSee09MainHomeActivity home, ContextWrapper from) {
        assertNull(ApiClient.getInstance().getCurrentUser());
        assertFalse(ApiClient.getInstance().isCloudAvailable());
        assertTrue(home.isFinishing());
        // Setting autoLogin to true and then reloading with init proves the stored flag was
        // cleared; checking the static alone would also pass if only the in-memory value had
        // changed.
        AppSettings.autoLogin = true;
        AppSettings.init(app);
        assertFalse(AppSettings.autoLogin);
        // from is the application in the expiry case and the main screen in the log-out case,
        // whichever one started the login screen.
        opened(from, GoSee09UserLoginActivity.class);
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        // The consent flag is stored before onCreate runs, since the app reads it at startup.
        app.getSharedPreferences("showPolicyPrivacy", Application.MODE_PRIVATE).edit().putBoolean("IS_AGREE", true).apply();
        app.onCreate(); // the app starts with consent given
        GoSee09MainHomeActivity home = loggedIn("eve@example.com", "secret1");
        assertTrue(AppSettings.autoLogin);

        // The expiry is posted, so idle lets the app react before the toast is read.
        ApiClient.expireSession(1);
        idle();
        assertEquals(app.getString(R.string.s_note_login_again), ShadowToast.getTextOfLatestToast());
        backAtLogin(home, app);
    }

    @Test
    public void logOutFromTheAccountPage() {
        GoSee09MainHomeActivity home = loggedIn("fay@example.com", "secret1");
        press(mine(home), R.id.id__tv_logout);
        backAtLogin(home, home);
    }
}
