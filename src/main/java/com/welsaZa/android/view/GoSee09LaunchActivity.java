/*
 * Launch gate. The privacy dialog is shown until consent is stored in SharedPreferences, and then
 * startInit begins network setup. initServerRequest starts a ServerChecker, configures the
 * singleton ApiClient and requests server info. Its Handler routes on the response: code 200
 * stores the pay server and then auto-logs in, calls onPermissionsDone or opens login, depending
 * on AppSettings. A server error code only shows a toast, and no response shows a toast and opens
 * login. autoLogin sends the saved credentials and opens the home screen on success or the login
 * screen on failure, finishing this activity either way.
 */
package com.welsaZa.android.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.Player.web.response.ResponseServer;
import com.PublicLibs.BaseClass.GoSee09CommonActivity;
import com.welsaZa.android.GoSee09Application;
import com.welsaZa.android.view.user.GoSee09UserLoginActivity;

import dialog.PrivacyDialog;

import core.AppContext;

import config.AppConfig;
import token.TokenProvider;

import api.ApiClient;

import core.AppSettings;
import core.Callback;

import helper.ConfigChecker;
import util.DeviceInfo;
import util.Logger;
import util.ServerChecker;

import top.kdzn.gosee.android.R;

public class GoSee09LaunchActivity extends GoSee09CommonActivity {


    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_launch;
    }

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    public static final int REQUEST_CODE = 0x100;


    public boolean isFirstLaunch = true;

    // Static helpers used by the anonymous callbacks below
    public static void callAutoLogin(GoSee09LaunchActivity activity) {
        activity.autoLogin();
    }

    public static void callOnPermissionsDone(GoSee09LaunchActivity activity) {
        activity.onPermissionsDone();
    }

    /**
     * The four Activity getters all return getActivity() and serve as the Context for the login or
     * home Intents.
     */
    public static Activity getLoginActivity(GoSee09LaunchActivity activity) {
        return activity.getActivity();
    }

    /**
     * Both failure helpers show the same resource through showToast2; only the caller tells the
     * two cases apart.
     */
    public static void showServerFailure(GoSee09LaunchActivity activity, int resId) {
        activity.showToast2(resId);
    }

    public static void showNetworkFailure(GoSee09LaunchActivity activity, int resId) {
        activity.showToast2(resId);
    }

    public static Activity getLoginActivityFallback(GoSee09LaunchActivity activity) {
        return activity.getActivity();
    }

    public static Activity getMainActivity(GoSee09LaunchActivity activity) {
        return activity.getActivity();
    }

    public static Activity getLoginActivityForCheck(GoSee09LaunchActivity activity) {
        return activity.getActivity();
    }

    @Override
    public void initViews() {
        super.initViews();
        String testToken = "TestToken:" + TokenProvider.generateToken("YOUR_TOKEN_KEY", "YOUR_DEVICE_ID");

        // Consent lives under IS_AGREE in the showPolicyPrivacy preferences; when the key is
        // missing it reads as false, so the dialog shows until the user agrees.
        SharedPreferences sharedPreferences = getSharedPreferences("showPolicyPrivacy", MODE_PRIVATE);
        boolean agreed = sharedPreferences.getBoolean("IS_AGREE", false);
        if (!agreed) {
            PrivacyDialog.show(this,  ConfigChecker.getPrivacyText(this),new PrivacyDialog.PrivacyDialogListener(){

                @Override
                public void onDisagree() {
                    // Disagreeing closes the launch screen without any initialisation.
                    finish();
                }

                @Override
                public void onAgree() {
                    // The consent is saved first so later launches take the else branch.
                    // Application init then runs before startInit on this first-agreement path.
                    sharedPreferences.edit().putBoolean("IS_AGREE", true).apply();
                    GoSee09Application.init(getApplication());
                    startInit();
                }

                @Override
                public void onViewPolicy() {
                    // Viewing the policy starts a separate activity while the launch screen stays
                    // below it.
                    Intent intent = new Intent(GoSee09LaunchActivity.this, GoSee09PrivacyPolicyActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            startInit();
        }
    }

    public void startInit() {
        initServerRequest();
    }

    public ServerChecker createStartupTask() {
        // The stop flag is static and shared, so it is reset before each new checker is built.
        ServerChecker.stopRequested = false;
        return new ServerChecker();
    }

    @SuppressLint("HandlerLeak")
    public void initServerRequest() {
        // Failures here are only printed, so the server-info request below still runs.
        try {
            AppContext.init(getApplicationContext());
            createStartupTask().start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiClient restClient = ApiClient.getInstance();
        // The device kind is passed as 2 for tablets and 1 otherwise, and the last two arguments
        // are empty strings.
        restClient.setup(AppConfig.appId, AppConfig.appVersion, DeviceInfo.getDeviceId(GoSee09LaunchActivity.this), DeviceInfo.isTablet(this) ? 2 : 1, AppConfig.serverHost, DeviceInfo.getLanguage(this), "", "");
        // Handler() takes the current thread's looper; created here on the UI thread,
        // handleMessage can start activities directly.
        restClient.requestServerInfo(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final ResponseServer res = (ResponseServer) msg.obj;
                // A null response or missing header counts as a network failure; a header with any
                // code other than 200 counts as a server failure.
                if (res != null && res.h != null) {
                    if (res.h.e == 200) {
                        AppConfig.payServer = res.b.pay_ip + ":" + res.b.pay_port;
                        // 初始化完毕

                        if (AppSettings.autoLogin) {
                            // Modes 0, 2 and 3 log in with the saved credentials and mode 1 goes
                            // to onPermissionsDone. Any other mode matches no case, so no screen
                            // is opened.
                            switch (AppSettings.loginMode) {
                                case 0:
                                case 2:
                                case 3:
                                    GoSee09LaunchActivity.callAutoLogin(GoSee09LaunchActivity.this);
                                    break;
                                case 1:
                                    GoSee09LaunchActivity.callOnPermissionsDone(GoSee09LaunchActivity.this);
                                    break;
                            }
                        } else {
                            // With auto-login off, the user goes straight to login, and finish
                            // keeps Back from returning to the launch screen.
                            Intent intent = new Intent(GoSee09LaunchActivity.getLoginActivity(GoSee09LaunchActivity.this), GoSee09UserLoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Logger.log("获取服务器失败! code=" + res.h.e);
                        // Only a toast here: the activity neither navigates nor finishes after a
                        // server error code.
                        GoSee09LaunchActivity.showServerFailure(GoSee09LaunchActivity.this, R.string.s_con_server_fail);
                    }
                } else {
                    Logger.log("获取服务器失败! error=" + msg.what);
                    // Unlike the error-code case, no response still sends the user on to login
                    // after the toast.
                    GoSee09LaunchActivity.showNetworkFailure(GoSee09LaunchActivity.this, R.string.s_con_server_fail);
                    Intent intent = new Intent(GoSee09LaunchActivity.getLoginActivityFallback(GoSee09LaunchActivity.this), GoSee09UserLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public final void autoLogin() {
        // The saved mode, account, password, area code and auto-login flag are passed with the app
        // id. The callback ignores the returned integers: failure opens login, success opens home,
        // and both finish this screen.
        AppSettings.login(getActivity(),
                AppSettings.loginMode,
                AppSettings.account,
                AppSettings.password,
                AppSettings.areaCode,
                AppSettings.autoLogin, AppConfig.appId, new Callback.ResultCallback<Integer, Integer>() {

                    @Override
                    public void onFailure(Integer code) {
                        Intent intent = new Intent(GoSee09LaunchActivity.getLoginActivityForCheck(GoSee09LaunchActivity.this), GoSee09UserLoginActivity.class);
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onSuccess(Integer autoLoginTarget) {
                        Intent intent = new Intent(GoSee09LaunchActivity.getMainActivity(GoSee09LaunchActivity.this), GoSee09MainHomeActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
    }

    @SuppressLint("HandlerLeak")
    public final void onPermissionsDone() {
    }
}
