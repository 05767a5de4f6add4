/*
 * Robolectric tests for resetting a forgotten password, opened from the login screen's link,
 * through the phone page and the e-mail page. They drive the screens with the UserScreens helpers
 * and the ApiClient singleton. Sent codes are read back with lastVerifyCode instead of being
 * delivered. Every test starts with an e-mail account that exists, and closeAll tears the screens
 * down afterwards.
 */
package com.welsaZa.android.view.user;

import static com.welsaZa.android.view.user.UserScreens.*;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import top.kdzn.gosee.android.R;

/** Job 4: a forgotten password reset from the login screen on GoSee09ForgetPwdActivity, by phone and by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09ForgetPwdActivityTest {
    GoSee09ForgetPwdActivity forget;

    @Before
    public void openForget() {
        // The e-mail account that every test can reset, with password secret1.
        ApiClient.getInstance().register("ray@example.com", "secret1", "ray@example.com", "", null);
        GoSee09UserLoginActivity login = open(GoSee09UserLoginActivity.class, null);
        press(root(login), R.id.id__forget_password);
        forget = follow(login, GoSee09ForgetPwdActivity.class);
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void resetByPhoneWithTheSentCode() {
        View phone = page(forget, GoSee09ForgetPwdByPhoneFragment.class);
        // The phone account is the spinner prompt with its first character dropped, followed by
        // the number, so it matches the account the phone page builds from the number typed.
        String account = ((Spinner) phone.findViewById(R.id.id__sp_area_code)).getPrompt().toString().substring(1)
                + "13712345678";
        // The phone account is registered first with a code sent for it, so the reset has an
        // existing account to act on.
        ApiClient.getInstance().sendVerifyCode(account, 2, null);
        ApiClient.getInstance().register(account, "secret1", "", ApiClient.lastVerifyCode(account), null);
        type(phone, R.id.id__et_reg_phone_num_new, "13712345678");
        press(phone, R.id.id__btn_get_code);
        toastIs(forget, R.string.code_s_sent);
        // The code is looked up under the full account, area code included, not under the bare
        // number that was typed.
        type(phone, R.id.id__et_code, ApiClient.lastVerifyCode(account));
        press(phone, R.id.id__bt_next);
        type(phone, R.id.id__et_pwd, "secret7");
        type(phone, R.id.id__et_conpwd, "secret7");
        press(phone, R.id.id__btn_submit);
        toastIs(forget, R.string.reset_pwd_s_success);
        logsIn(forget);
    }

    @Test
    public void resetByEmailWithTheSentCode() {
        // Switches from the phone page to the e-mail page.
        press(root(forget), R.id.id__tv_email);
        View account = page(forget, GoSee09ForgetPwdByAccountFragment.class);
        type(account, R.id.id__et_email, "ray@example.com");
        press(account, R.id.id__btn_get_code);
        toastIs(forget, R.string.code_s_sent);
        type(account, R.id.id__et_code, ApiClient.lastVerifyCode("ray@example.com"));
        type(account, R.id.id__et_pwd, "secret8");
        type(account, R.id.id__et_conpwd, "secret8");
        press(account, R.id.id__btn_find_pwd);
        toastIs(forget, R.string.reset_pwd_s_success);
        logsIn(forget);
    }

    @Test
    public void emailPageChecksTheAddressAndCode() {
        View account = page(forget, GoSee09ForgetPwdByAccountFragment.class);
        // An address with nothing after the @ is refused before any code is sent.
        type(account, R.id.id__et_email, "ray@");
        press(account, R.id.id__btn_get_code);
        toastIs(forget, R.string.email_s_error);
        type(account, R.id.id__et_email, "ray@example.com");
        type(account, R.id.id__et_pwd, "secret8");
        type(account, R.id.id__et_conpwd, "secret8");
        // With the code field still empty, submitting is refused.
        press(account, R.id.id__btn_find_pwd);
        toastIs(forget, R.string.input_s_vercode);
        press(account, R.id.id__btn_get_code);
        // Appending a digit makes sure the code cannot match the one just sent.
        type(account, R.id.id__et_code, ApiClient.lastVerifyCode("ray@example.com") + "1");
        press(account, R.id.id__btn_find_pwd);
        toastIs(forget, R.string.validation_s_error);
        // After all three refusals the screen is still open.
        assertFalse(forget.isFinishing());
    }

    @Test
    public void phonePageFailsForAnUnknownNumber() {
        View phone = page(forget, GoSee09ForgetPwdByPhoneFragment.class);
        // A number that was never registered; the code typed is never checked against a sent one,
        // because the reset fails anyway.
        type(phone, R.id.id__et_reg_phone_num_new, "13612345678");
        press(phone, R.id.id__bt_next);
        type(phone, R.id.id__et_code, "123456");
        type(phone, R.id.id__et_pwd, "secret7");
        type(phone, R.id.id__et_conpwd, "secret7");
        press(phone, R.id.id__btn_submit);
        toastIs(forget, R.string.reset_pwd_s_failed);
        assertFalse(forget.isFinishing());
    }
}
