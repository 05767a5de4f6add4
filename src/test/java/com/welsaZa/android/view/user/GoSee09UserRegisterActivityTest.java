/*
 * Walks through GoSee09UserRegisterActivity's two registration pages, found by fragment class
 * through UserScreens.page. The phone page needs an area code from the spinner and a sent
 * verification code read back from ApiClient, and its password section only appears after the next
 * button. The e-mail page takes the address and passwords at once. Successful runs end with the
 * register screen finishing and the login screen it opens logging in without retyping; failing
 * runs check each toast in the order the page applies its checks.
 */
package com.welsaZa.android.view.user;

import static com.welsaZa.android.view.user.UserScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ApiClient;
import top.kdzn.gosee.android.R;

/** Job 2: registering from the login screen on GoSee09UserRegisterActivity, by phone and by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class GoSee09UserRegisterActivityTest {
    GoSee09UserRegisterActivity register;

    @Before
    public void openRegister() {
        // Registration is reached through the login screen's register link, so follow also asserts
        // that this link opens the register activity.
        GoSee09UserLoginActivity login = open(GoSee09UserLoginActivity.class, null);
        press(root(login), R.id.id__register_user);
        register = follow(login, GoSee09UserRegisterActivity.class);
    }

    @After
    public void close() {
        closeAll();
    }

    /** A number under +44 registers, and the login screen that opens logs in with +44. */
    @Test
    public void registerByPhoneWithTheSentCode() {
        View phone = page(register, GoSee09RegisterByPhoneFragment.class);
        Spinner areas = phone.findViewById(R.id.id__sp_area_code);
        // Selects +44 by its position in the adapter rather than by a fixed index, so the test
        // does not depend on the list's order.
        areas.setSelection(((ArrayAdapter<String>) areas.getAdapter()).getPosition("+44"));
        idle();
        // Once the looper runs the selection handler, the prompt shows the chosen code;
        // substring(1) drops the leading plus, giving "44".
        String area = areas.getPrompt().toString().substring(1);
        assertEquals("44", area);
        type(phone, R.id.id__et_reg_phone_num_new, "13812345678");
        press(phone, R.id.id__btn_get_code);
        toastIs(register, R.string.code_s_sent);
        // The code is looked up under the area code without its plus followed by the number, here
        // "4413812345678".
        type(phone, R.id.id__et_code, ApiClient.lastVerifyCode(area + "13812345678"));
        agree(phone);
        press(phone, R.id.id__bt_next);
        // The password section stays hidden until the next step accepts the code and the
        // agreement.
        assertEquals(View.VISIBLE, phone.findViewById(R.id.id__ll_register).getVisibility());
        type(phone, R.id.id__et_pwd, "secret1");
        type(phone, R.id.id__et_conpwd, "secret1");
        press(phone, R.id.id__btn_register);
        toastIs(register, R.string.register_s_success);
        assertTrue(register.isFinishing());
        // logsIn presses login without typing anything, so it relies on the login screen being
        // filled from the intent the register screen sent.
        logsIn(register);
    }

    @Test
    public void registerByEmail() {
        // The register screen opens on the phone page; this link switches to the e-mail page.
        press(root(register), R.id.id__tv_email);
        View account = page(register, GoSee09RegisterByAccountFragment.class);
        type(account, R.id.id__et_email, "kim@example.com");
        type(account, R.id.id__et_pwd, "secret1");
        type(account, R.id.id__et_conpwd, "secret1");
        agree(account);
        press(account, R.id.id__btn_register);
        toastIs(register, R.string.register_s_success);
        logsIn(register);
    }

    @Test
    public void phonePageChecksTheNumberAgreementPasswordAndCode() {
        View phone = page(register, GoSee09RegisterByPhoneFragment.class);
        type(phone, R.id.id__et_reg_phone_num_new, "12");
        press(phone, R.id.id__btn_get_code);
        // "12" fails the phone format check before any code is requested.
        toastIs(register, R.string.phone_s_error);
        press(phone, R.id.id__bt_next);
        toastIs(register, R.string.s_please_agreed_user_agreement);
        // Without the agreement the next step is refused and the password section stays hidden.
        assertEquals(View.GONE, phone.findViewById(R.id.id__ll_register).getVisibility());

        type(phone, R.id.id__et_reg_phone_num_new, "13912345678");
        agree(phone);
        press(phone, R.id.id__bt_next);
        type(phone, R.id.id__et_pwd, "12345");
        type(phone, R.id.id__et_conpwd, "12345");
        press(phone, R.id.id__btn_register);
        // Five characters fail the password format check; the mismatch check is only reached once
        // the format passes.
        toastIs(register, R.string.device_pwd_format_s_error);
        type(phone, R.id.id__et_pwd, "secret1");
        press(phone, R.id.id__btn_register);
        toastIs(register, R.string.pwd_not_same_s_error);
        type(phone, R.id.id__et_conpwd, "secret1");
        press(phone, R.id.id__btn_register);
        // The code field is still empty here, and the made-up code "x" below is refused the same
        // way.
        toastIs(register, R.string.validation_s_error);
        type(phone, R.id.id__et_code, "x");
        press(phone, R.id.id__btn_register);
        toastIs(register, R.string.validation_s_error);
        assertFalse(register.isFinishing());
    }

    @Test
    public void emailPageNeedsTheAgreementAndAFreeAccount() {
        // Registered directly through the client, so the page finds the address already taken.
        ApiClient.getInstance().register("taken@example.com", "secret1", "taken@example.com", "", null);
        View account = page(register, GoSee09RegisterByAccountFragment.class);
        type(account, R.id.id__et_email, "taken@example.com");
        type(account, R.id.id__et_pwd, "secret2");
        type(account, R.id.id__et_conpwd, "secret2");
        press(account, R.id.id__btn_register);
        toastIs(register, R.string.s_please_agreed_user_agreement);
        agree(account);
        press(account, R.id.id__btn_register);
        toastIs(register, R.string.account_s_exists);
        assertFalse(register.isFinishing());
    }
}
