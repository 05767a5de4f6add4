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

/** Job 5: changing the password from the account page; the next login uses the new one. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09ModifyPwdActivityTest {
    GoSee09ModifyPwdActivity modify;
    View screen;

    @After
    public void close() {
        closeAll();
    }

    @Before
    public void openModify() {
        GoSee09MainHomeActivity home = loggedIn("cat@example.com", "secret1");
        press(mine(home), R.id.id__tv_modify_pwd);
        modify = follow(home, GoSee09ModifyPwdActivity.class);
        screen = root(modify);
    }

    /**
     * Every call overwrites all three fields before submitting, so one screen can be retried with
     * different input.
     */
    void change(String old, String pwd, String again) {
        type(screen, R.id.id__et_old_pwd, old);
        type(screen, R.id.id__et_new_pwd, pwd);
        type(screen, R.id.id__et_new_conpwd, again);
        press(screen, R.id.id__btn_submit);
    }

    @Test
    public void newPasswordIsSavedAndLogsIn() {
        change("secret1", "secret9", "secret9");
        toastIs(modify, R.string.modify_s_success);
        assertTrue(modify.isFinishing());

        // the login screen fills in the saved login, now with the new password
        GoSee09UserLoginActivity login = open(GoSee09UserLoginActivity.class, null);
        agree(root(login));
        press(root(login), R.id.id__btnLogin);
        toastIs(login, R.string.login_s_success);
        opened(login, GoSee09MainHomeActivity.class);
    }

    @Test
    public void changeNeedsTheOldPasswordAndAValidNewOne() {
        // A wrong old password is refused first.
        change("secret2", "secret9", "secret9");
        toastIs(modify, R.string.password_s_error);
        // A five-character new password fails the format check.
        change("secret1", "12345", "12345");
        toastIs(modify, R.string.device_pwd_format_s_error);
        // When the new password and the confirm field differ, the change is refused.
        change("secret1", "secret9", "secret8");
        toastIs(modify, R.string.pwd_not_same_s_error);
        assertFalse(modify.isFinishing());
    }
}
