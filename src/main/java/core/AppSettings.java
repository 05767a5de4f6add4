/*
 * Keeps login and list settings in static fields that init fills from the PrefsUtil preferences
 * and save writes back; callers read and set the fields directly. The account calls give ApiClient
 * a main-looper Handler from reply, which turns the reply's code into a string resource for the
 * callback. login and unregister change and save the fields only inside their success supplier, so
 * only a 200 reply touches the stored login. loginLocally and login mode 3 act at once without the
 * cloud. Until init runs, the fields hold the defaults written here.
 */
package core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.ResponseNewBaseDictionary;

import java.util.function.IntSupplier;

import api.ApiClient;
import api.PrefsUtil;
import util.PhoneRegionUtil;
import top.kdzn.gosee.android.R;

/**
 * The saved app and account settings, and the account calls to the cloud. The calls answer on
 * the main thread with a message (string resource) to show; resetPassword fails with 514 for a
 * wrong code.
 */
public class AppSettings {
    // how the account logs in: 0 phone (area code + number), 1 WeChat, 2 user name or e-mail, 3 locally
    public static int loginMode;
    /**
     * These start empty, not null, so string work on them before init does not fail.
     */
    public static String account = "", password = "", areaCode = "";
    // log in on start; off after logout, session expiry or closing the account
    public static boolean autoLogin;
    // device list: big pictures (true) or small rows; sort 0 default, 1 id, 2 online, 3 used, 4 time
    public static boolean listMode = true;
    public static int sortMode;
    /**
     * Only alarmSound is on by default; the other play and alarm switches start off.
     */
    public static boolean playFluent, noDisturb, alarmSound = true, audioNoiseReduce, playScale;

    /**
     * Each key is read with the field's current value as its default, so a key that was never
     * saved keeps the value the field already holds.
     */
    public static void init(Context context) {
        SharedPreferences p = PrefsUtil.get(context);
        loginMode = p.getInt("loginMode", loginMode);
        account = p.getString("account", account);
        password = p.getString("password", password);
        areaCode = p.getString("areaCode", areaCode);
        autoLogin = p.getBoolean("autoLogin", autoLogin);
        // The list settings are stored under LIST_MODE and LIST_SORT, not their field names; save
        // uses the same keys and must keep doing so.
        listMode = p.getBoolean("LIST_MODE", listMode);
        sortMode = p.getInt("LIST_SORT", sortMode);
        playFluent = p.getBoolean("playFluent", playFluent);
        noDisturb = p.getBoolean("noDisturb", noDisturb);
        alarmSound = p.getBoolean("alarmSound", alarmSound);
        audioNoiseReduce = p.getBoolean("audioNoiseReduce", audioNoiseReduce);
        playScale = p.getBoolean("playScale", playScale);
    }

    public static void save(Context context) {
        // All settings are written in one edit, and apply stores them in the background without
        // blocking the caller.
        PrefsUtil.get(context).edit().putInt("loginMode", loginMode).putString("account", account)
                .putString("password", password).putString("areaCode", areaCode).putBoolean("autoLogin", autoLogin)
                .putBoolean("LIST_MODE", listMode).putInt("LIST_SORT", sortMode).putBoolean("playFluent", playFluent)
                .putBoolean("noDisturb", noDisturb).putBoolean("alarmSound", alarmSound)
                .putBoolean("audioNoiseReduce", audioNoiseReduce).putBoolean("playScale", playScale).apply();
    }

    /** area: the area code as shown ("+86"); mainland and Hong Kong numbers have their own form. */
    public static boolean isValidPhone(String area, String phone) {
        // Only the exact strings "+86" and "+852" pick a regional rule, so "86" without the plus
        // falls through to the generic check.
        if ("+86".equals(area)) {
            return PhoneRegionUtil.isMainlandPhone(phone);
        } else if ("+852".equals(area)) {
            return PhoneRegionUtil.isHongKongPhone(phone);
        }
        // The generic rule is 5 to 15 digits and nothing else: "12345" passes, while "1234",
        // "+1234567" and null fail.
        return phone != null && phone.matches("\\d{5,15}");
    }

    /** Sends a code to a phone; area: its code without "+". */
    public static void sendVerifyCode(int type, String phone, String area, Callback.ResultCallback<Integer, Integer> cb) {
        // The cloud gets the area digits and the number joined together, e.g. area "852" and phone
        // "12345678" give "85212345678".
        ApiClient.getInstance().sendVerifyCode(area + phone, type, reply(cb, () -> R.string.code_s_sent));
    }

    /** Sends a code to an e-mail address. */
    public static void sendVerifyCode(Activity activity, int type, String email,
                                      Callback.ResultCallback<Integer, Integer> cb) {
        // The address goes out as given, with the same success message as the phone form.
        ApiClient.getInstance().sendVerifyCode(email, type, reply(cb, () -> R.string.code_s_sent));
    }

    public static void registerByPhone(String area, String phone, String pwd, String code,
                                       Callback.ResultCallback<Integer, Integer> cb) {
        // The phone form registers with an empty e-mail; the joined area and number act as the
        // account name.
        ApiClient.getInstance().register(area + phone, pwd, "", code, reply(cb, () -> R.string.register_s_success));
    }

    /** code: empty when the account was not sent one. */
    public static void registerByAccount(String name, String pwd, String email, String code, String area,
                                         String phone, Callback.ResultCallback<Integer, Integer> cb) {
        ApiClient.getInstance().register(name, pwd, email, code, reply(cb, () -> R.string.register_s_success));
    }

    /**
     * Logs in and, on success, keeps the login for the next start. mode 0 logs in the phone
     * number user with the area code area ("+" optional), mode 3 is the local user again; server is the address the login was typed for.
     */
    public static void login(Activity activity, int mode, String user, String pwd, String area, boolean auto,
                             String server, Callback.ResultCallback<Integer, Integer> cb) {
        // Mode 3 never contacts the cloud and reports success at once; unlike loginLocally, it
        // changes and saves no setting.
        if (mode == 3) {
            ApiClient.getInstance().loginLocally(user);
            cb.onSuccess(R.string.login_s_success);
            return;
        }
        // The application context is taken now because save runs later, in the reply, when the
        // activity may be gone.
        Context context = activity.getApplicationContext();
        // Strips every "+", so "+86" and "86" both give "86". area must not be null, even for
        // modes that do not use it.
        String digits = area.replace("+", "");
        // Mode 0 puts the area digits in front of the number; other modes send user unchanged.
        // Nothing in the supplier runs unless the reply is 200, so a failed login leaves the saved
        // login as it was.
        ApiClient.getInstance().login(mode == 0 ? digits + user : user, pwd, reply(cb, () -> {
            loginMode = mode;
            account = user;
            password = pwd;
            // Stored with exactly one plus whichever form area came in. It is overwritten on a
            // successful login in any cloud mode.
            areaCode = "+" + digits;
            autoLogin = auto;
            save(context);
            return R.string.login_s_success;
        }));
    }

    /**
     * Sets the local login and saves it at once, answering through the library's Boolean callback;
     * areaCode is left as it was.
     */
    public static void loginLocally(Activity activity, String user, String pwd, boolean auto,
                                    com.PublicLibs.BaseClass.Callback.ResultCallback<Boolean> cb) {
        ApiClient.getInstance().loginLocally(user);
        loginMode = 3;
        account = user;
        password = pwd;
        autoLogin = auto;
        save(activity);
        cb.onSuccess(true);
    }

    public static void modifyPassword(String oldPwd, String newPwd, Callback.ResultCallback<Integer, Integer> cb) {
        ApiClient.getInstance().modifyPassword(oldPwd, newPwd, reply(cb, () -> R.string.modify_s_success));
    }

    /** account: the e-mail, or area code digits and phone number. */
    public static void resetPassword(String account, String code, String pwd, int type,
                                     Callback.ResultCallback<Integer, Integer> cb) {
        // A 400 reply here reports 514 instead of the generic validation error; other codes are
        // mapped as in failure.
        ApiClient.getInstance().resetPassword(account, code, pwd, reply(cb, () -> R.string.reset_pwd_s_success, 514));
    }

    /** Closes the signed-in account; its saved login is forgotten. */
    public static void unregister(Activity activity, Callback.ResultCallback<Integer, Integer> cb) {
        Context context = activity.getApplicationContext();
        ApiClient.getInstance().unregister(reply(cb, () -> {
            // Clears the credentials and auto login; loginMode and areaCode stay as they were.
            account = password = "";
            autoLogin = false;
            save(context);
            return R.string.unregister_s_success;
        }));
    }

    /** Turns the cloud's reply into the callback's success message or failure. */
    private static Handler reply(Callback.ResultCallback<Integer, Integer> cb, IntSupplier success) {
        // By default a 400 reply reports validation_s_error.
        return reply(cb, success, R.string.validation_s_error);
    }

    /** wrongCode: the failure for a wrong verification code. */
    private static Handler reply(Callback.ResultCallback<Integer, Integer> cb, IntSupplier success, int wrongCode) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread
        // ApiClient sends from.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj is expected to be a ResponseNewBaseDictionary or null; null means no
                // reply reached the app.
                ResponseNewBaseDictionary res = (ResponseNewBaseDictionary) msg.obj;
                if (res == null) {
                    cb.onError(R.string.s_con_server_fail);
                } else if (res.code == 200) {
                    // The supplier runs only here, so its side effects, such as saving a login,
                    // happen on a 200 reply alone.
                    cb.onSuccess(success.getAsInt());
                } else {
                    // 400 gives wrongCode and every other code goes through failure, e.g. 409
                    // gives account_s_exists.
                    cb.onError(res.code == 400 ? wrongCode : failure(res.code));
                }
            }
        };
    }

    /**
     * Any code not listed, 500 included, is reported as a failed connection to the server.
     */
    private static int failure(int code) {
        switch (code) {
            case 401:
                return R.string.password_s_error;
            case 404:
                return R.string.account_s_not_exist;
            case 409:
                return R.string.account_s_exists;
            default:
                return R.string.s_con_server_fail;
        }
    }
}
