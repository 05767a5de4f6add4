/*
 * Drives the account-closing flow end to end through the UserScreens helpers. Each test starts
 * logged in as one registered account, opens the account page's unregister entry and follows the
 * intent it starts into GoSee09UnRegisterActivity. One test closes the account and shows the same
 * credentials are then refused on the login screen; the other checks the empty-password and
 * wrong-password toasts. closeAll after each test destroys every screen that was opened, since the
 * helpers' shared controller list outlives a single test.
 */
package com.welsaZa.android.view.user;

import static com.welsaZa.android.view.user.UserScreens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welsaZa.android.view.GoSee09MainHomeActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.kdzn.gosee.android.R;

/** Job 5: closing the account from the account page. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09UnRegisterActivityTest {
    GoSee09MainHomeActivity home;
    GoSee09UnRegisterActivity close;
    View screen;

    @After
    public void close() {
        closeAll();
    }

    @Before
    public void openClose() {
        // loggedIn registers this account first, so each run starts with an account that can be
        // closed.
        home = loggedIn("dan@example.com", "secret1");
        press(mine(home), R.id.id__tv_unregister);
        close = follow(home, GoSee09UnRegisterActivity.class);
        screen = root(close);
    }

    @Test
    public void closedAccountNoLongerLogsIn() {
        type(screen, R.id.id__et_pwd, "secret1");
        press(screen, R.id.id__next_btn);
        // The next button raises a dialog, and the closing request only goes out after OK is
        // pressed here.
        confirm();
        toastIs(close, R.string.unregister_s_success);
        assertTrue(home.isFinishing());
        // follow takes the intent the closing screen started, so this also asserts that the login
        // screen is what opened next.
        GoSee09UserLoginActivity login = follow(close, GoSee09UserLoginActivity.class);

        type(root(login), R.id.id__login_username, "dan@example.com");
        type(root(login), R.id.id__login_password, "secret1");
        agree(root(login));
        press(root(login), R.id.id__btnLogin);
        toastIs(login, R.string.account_s_not_exist);
    }

    @Test
    public void closingNeedsThePassword() {
        press(screen, R.id.id__next_btn);
        confirm();
        toastIs(close, R.string.please_input_s_pwd);
        type(screen, R.id.id__et_pwd, "secret2");
        press(screen, R.id.id__next_btn);
        confirm();
        toastIs(close, R.string.password_s_error);
        // Neither refusal closes the screen.
        assertFalse(close.isFinishing());
    }
}
