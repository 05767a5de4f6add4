/*
 * Exercises GoSee09UserLoginActivity against the in-process ApiClient. The setup clears the static
 * login fields, registers one account and opens the screen; each test then types into fields,
 * presses buttons and reads the latest toast. The tests cover the order in which input is checked
 * (agreement, user name, password, account existence), a successful account login that opens the
 * main screen and finishes the login screen, and the local login that needs no account.
 */
package com.welsaZa.android.view.user;

import static com.welsaZa.android.view.user.UserScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.welsaZa.android.view.GoSee09MainHomeActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import core.AppSettings;
import top.kdzn.gosee.android.R;

/** Job 3: logging in on GoSee09UserLoginActivity, with an account or locally. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09UserLoginActivityTest {
    GoSee09UserLoginActivity login;
    View screen;

    @After
    public void close() {
        closeAll();
    }

    @Before
    public void openLogin() {
        // AppSettings fields are static and survive between tests, so they are reset before the
        // screen reads them in onCreate.
        AppSettings.loginMode = 2; // no saved login to fill in
        AppSettings.account = AppSettings.password = "";
        // Registered before the screen opens; the unknown-account test types a different name to
        // get the not-exist toast.
        ApiClient.getInstance().register("lee@example.com", "secret1", "lee@example.com", "", null);
        login = open(GoSee09UserLoginActivity.class, null);
        screen = root(login);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefusedTheRightOneOpensTheMainScreen() {
        agree(screen);
        // With the agreement ticked and both fields empty, the user-name message comes first, and
        // the password message follows once a name is typed.
        press(screen, R.id.id__btnLogin);
        toastIs(login, R.string.input_s_username);
        type(screen, R.id.id__login_username, "lee@example.com");
        press(screen, R.id.id__btnLogin);
        toastIs(login, R.string.please_input_s_pwd);
        type(screen, R.id.id__login_password, "secret2");
        press(screen, R.id.id__btnLogin);
        toastIs(login, R.string.password_s_error);
        // A refused login starts no activity, so the next started intent is null.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(screen, R.id.id__login_password, "secret1");
        press(screen, R.id.id__btnLogin);
        toastIs(login, R.string.login_s_success);
        opened(login, GoSee09MainHomeActivity.class);
        assertTrue(login.isFinishing());
        // After an account login the client reports the cloud as usable; the local-login test
        // checks the opposite.
        assertTrue(ApiClient.getInstance().isCloudAvailable());
    }

    @Test
    public void localLoginOpensTheMainScreenWithoutAnAccount() {
        press(screen, R.id.id__Local_login);
        opened(login, GoSee09MainHomeActivity.class);
        assertTrue(ApiClient.getInstance().isLocalLogin());
        assertFalse(ApiClient.getInstance().isCloudAvailable());
        // A local login leaves loginMode at 3, unlike the 2 set in the setup.
        assertEquals(3, AppSettings.loginMode);
    }

    @Test
    public void loginNeedsTheAgreementAndAKnownAccount() {
        type(screen, R.id.id__login_username, "nobody@example.com");
        type(screen, R.id.id__login_password, "secret1");
        press(screen, R.id.id__btnLogin);
        // Without the tick, the agreement toast is shown even though both fields are filled.
        toastIs(login, R.string.s_please_agreed_user_agreement);
        agree(screen);
        press(screen, R.id.id__btnLogin);
        toastIs(login, R.string.account_s_not_exist);
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
