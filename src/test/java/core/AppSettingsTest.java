/*
 * Calls AppSettings' account and settings methods directly, with ApiClient answering in process.
 * Each test asserts the string resource id that a callback reports, which is what the screens turn
 * into toasts. Every call is followed by idling the main looper so the posted callback lands in
 * the success or failure field. The tests cover login with a wrong and a right password and what
 * gets persisted, settings reloaded by init, and phone registration and password reset using the
 * code ApiClient records. They also cover phone format rules per area code and reading a device QR
 * code encrypted with AppConfig.deviceKey.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import api.ApiClient;
import api.PrefsUtil;
import api.QrDecryptor;
import config.AppConfig;
import top.kdzn.gosee.android.R;

/** The account calls go to the cloud and answer with the message the screens show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppSettingsTest {
    /**
     * A plain activity that has been set up serves as the Context the AppSettings calls need.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private Integer success, failure;

    /**
     * Both fields are cleared each time a callback is made, so an assertion cannot pass on a value
     * left by an earlier call; unboxing a field that is still null to int throws instead.
     */
    private Callback.ResultCallback<Integer, Integer> result() {
        success = failure = null;
        return new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer res) {
                success = res;
            }

            @Override
            public void onFailure(Integer code) {
                failure = code;
            }
        };
    }

    private void answered() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loginFailsWithAWrongPasswordAndKeepsTheRightOne() {
        // autoLogin is static, so it is reset here in case an earlier test in the same process
        // left it true.
        AppSettings.autoLogin = false; // statics outlive a test
        AppSettings.registerByAccount("ann@example.com", "secret1", "ann@example.com", "", "", "", result());
        answered();
        assertEquals(R.string.register_s_success, (int) success);

        AppSettings.login(activity, 2, "ann@example.com", "secret2", "", true, AppConfig.webAddress, result());
        answered();
        assertEquals(R.string.password_s_error, (int) failure);
        // A failed login leaves autoLogin off.
        assertFalse(AppSettings.autoLogin);

        AppSettings.login(activity, 2, "ann@example.com", "secret1", "", true, AppConfig.webAddress, result());
        answered();
        assertEquals(R.string.login_s_success, (int) success);
        // Blanking the statics before init shows that the successful login wrote the account,
        // password and autoLogin to storage, and that init read them back.
        AppSettings.account = AppSettings.password = "";
        AppSettings.init(activity);
        assertEquals("ann@example.com", AppSettings.account);
        assertEquals("secret1", AppSettings.password);
        assertTrue(AppSettings.autoLogin);
    }

    @Test
    public void settingsSurviveARestart() {
        AppSettings.noDisturb = true;
        AppSettings.playFluent = true;
        AppSettings.alarmSound = false;
        AppSettings.save(activity);
        // the device list screen saves its list mode and sort on its own
        PrefsUtil.putBoolean(activity, "LIST_MODE", false);
        PrefsUtil.putInt(activity, "LIST_SORT", 3);
        // Every field is set to the opposite of what was stored, so each assertion below only
        // holds if init reloaded that field.
        AppSettings.noDisturb = AppSettings.playFluent = false;
        AppSettings.alarmSound = AppSettings.listMode = true;
        AppSettings.sortMode = 0;

        AppSettings.init(RuntimeEnvironment.getApplication());
        assertTrue(AppSettings.noDisturb);
        assertTrue(AppSettings.playFluent);
        assertFalse(AppSettings.alarmSound);
        assertFalse(AppSettings.listMode);
        assertEquals(3, AppSettings.sortMode);
    }

    @Test
    public void phoneAccountNeedsTheSentCode() {
        assertTrue(AppSettings.isValidPhone("+44", "7700900123"));
        AppSettings.sendVerifyCode(2, "7700900123", "44", result());
        answered();
        assertEquals(R.string.code_s_sent, (int) success);
        // The code is stored under the area code without its plus followed by the number.
        String code = ApiClient.lastVerifyCode("447700900123");
        // Picks a six-digit value that is guaranteed to differ from the real code.
        String wrong = code.equals("000000") ? "000001" : "000000";

        AppSettings.registerByPhone("44", "7700900123", "secret1", wrong, result());
        answered();
        assertEquals(R.string.validation_s_error, (int) failure);
        AppSettings.registerByPhone("44", "7700900123", "secret1", code, result());
        answered();
        assertEquals(R.string.register_s_success, (int) success);

        // The login passes the area code with its plus, and on success AppSettings keeps it in
        // areaCode.
        AppSettings.login(activity, 0, "7700900123", "secret1", "+44", true, AppConfig.appId, result());
        answered();
        assertEquals(R.string.login_s_success, (int) success);
        assertEquals("+44", AppSettings.areaCode);
    }

    @Test
    public void phoneNumbersFollowTheirAreaCode() {
        assertTrue(AppSettings.isValidPhone("+86", "13812345678"));
        // Under +86 a number starting 13 passes and one starting 12 fails; under +852 a leading 5
        // passes and a leading 4 fails.
        assertFalse(AppSettings.isValidPhone("+86", "12812345678"));
        assertTrue(AppSettings.isValidPhone("+852", "51234567"));
        assertFalse(AppSettings.isValidPhone("+852", "41234567"));
        assertFalse(AppSettings.isValidPhone("+44", "1234"));
    }

    @Test
    public void passwordResetNeedsTheSentCode() {
        AppSettings.registerByAccount("bob@example.com", "secret1", "bob@example.com", "", "", "", result());
        AppSettings.sendVerifyCode(activity, 2, "bob@example.com", result());
        answered();
        String code = ApiClient.lastVerifyCode("bob@example.com");

        // Appending a digit makes the code always differ from the one sent; the failure is
        // compared as the plain number 514 rather than a resource id.
        AppSettings.resetPassword("bob@example.com", code + "9", "secret3", 2, result());
        answered();
        assertEquals(514, (int) failure);
        AppSettings.resetPassword("bob@example.com", code, "secret3", 2, result());
        answered();
        assertEquals(R.string.reset_pwd_s_success, (int) success);
        // The new password is accepted for login afterwards.
        AppSettings.login(activity, 2, "bob@example.com", "secret3", "", true, AppConfig.webAddress, result());
        answered();
        assertEquals(R.string.login_s_success, (int) success);
    }

    @Test
    public void deviceQrCodeIsReadWithTheDeviceKey() throws Exception {
        String json = "{\"type\":1,\"mac\":\"00-11-22-33-44-55\"}";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the UTF-8 bytes of AppConfig.deviceKey cut or zero-padded to 16 bytes by
        // Arrays.copyOf, giving an AES-128 key. ECB with PKCS5 padding, then Base64 without line
        // breaks, produce the QR text that QrDecryptor must turn back into the same JSON.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
                Arrays.copyOf(AppConfig.deviceKey.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        String qr = Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        assertEquals(json, QrDecryptor.decrypt(qr));
    }
}
