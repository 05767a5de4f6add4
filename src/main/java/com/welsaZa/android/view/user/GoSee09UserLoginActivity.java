/*
 * Signs the user in with an account and password, or enters the app with no account, then opens
 * the home screen. parseIntent reads the login type and any prefilled credentials from the intent
 * that start builds. initData fills the fields from those values or from the saved AppSettings,
 * then sets up the area code spinner and the login type views. The chosen area code lives in the
 * spinner's prompt text: initData, onNewIntent and the spinner listener write it, and getAreaCode
 * reads it. loginType 2 means username login with the spinner hidden; any other value shows the
 * spinner for phone login.
 */
package com.welsaZa.android.view.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import config.AppConfig;
import util.AreaCodeUtils;

import core.AppSettings;
import core.Callback;

import helper.ConfigChecker;
import util.DevListCache;
import util.Logger;
import helper.PolicyHelper;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.WeixinEvent;

import top.kdzn.gosee.android.R;

public class GoSee09UserLoginActivity extends GoSee09WithBackActivity {


    /**
     * 2 for username login, 0 after toggling to phone login; with no "loginType" extra,
     * parseIntent uses 2.
     */
    public int loginType;
    public String initialUsername, initialPassword, initialAreaCode;//登录传递参数
    public ArrayAdapter<String> areaCodeAdapter;
    // 界面元素
    public Spinner areaCodeSpinner;    // 区号选择

    public EditText usernameEdit;      // 用户名/手机号输入
    public EditText passwordEdit;      // 密码输入
    public CheckBox eyeCheckBox;      // 查看密码
    public TextView loginTypeTextView; // 登录类型切换
    public View loginTypeLayout;       // 登录类型切换布局
    public CheckBox agreeCheckBox;     // 用户协议


    @Override
    public int getLayoutId() {
        return R.layout.gosee09_login_page;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // The keys read here match the ones start writes.
        loginType = intent.getIntExtra("loginType", 2);
        initialUsername = intent.getStringExtra("uname");
        initialPassword = intent.getStringExtra("pwd");
        initialAreaCode = intent.getStringExtra("areaCode");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Intent values win. Otherwise the last saved credentials are filled in for loginType 0 or
        // 2. Without a given area code the prompt is the device country code with "+", e.g. "44"
        // becomes "+44".
        if (!TextUtils.isEmpty(initialUsername)) {
            usernameEdit.setText(initialUsername);
            passwordEdit.setText(initialPassword);
            areaCodeSpinner.setPrompt(initialAreaCode);
        } else {
            // 尝试自动填充上次登录的信息
            if (AppSettings.loginMode == 0 |
                    AppSettings.loginMode == 2) {
                usernameEdit.setText(AppSettings.account);
                passwordEdit.setText(AppSettings.password);
                areaCodeSpinner.setPrompt(AppSettings.areaCode);
                loginType = AppSettings.loginMode;
            }
        }
        // 初始化区号
        if (TextUtils.isEmpty(areaCodeSpinner.getPrompt())) {
            String defaultCode = AreaCodeUtils.getCountryCode(getActivity());
            areaCodeSpinner.setPrompt("+" + defaultCode);
        }
        // The prompt must be set before this call, because selectAreaCode looks the prompt up to
        // choose the spinner's first selection.
        initAreaCodeSpinner();
        updateLoginTypeView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. loginType is not read again
        // here, and with no "uname" extra the fields keep their current text.
        setIntent(intent);
        initialUsername = intent.getStringExtra("uname");
        initialPassword = intent.getStringExtra("pwd");
        initialAreaCode = intent.getStringExtra("areaCode");
        if (!TextUtils.isEmpty(initialUsername)) {
            usernameEdit.setText(initialUsername);
            passwordEdit.setText(initialPassword);
            areaCodeSpinner.setPrompt(initialAreaCode);
            // Moves the spinner to the new code; if the code is not in the list, the selection
            // stays put but the prompt keeps the new text for getAreaCode.
            selectAreaCode();
            updateLoginTypeView();
        }
    }

    @SuppressLint("HandlerLeak")
    private void login() {
        // Text is not trimmed, so a username of spaces passes this check.
        String username = usernameEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            showTip(R.string.input_s_username);
            return;
        }
        String pwd = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showTip(R.string.please_input_s_pwd);
            return;
        }
        showLoading();
        Logger.log("login StreamData.WebAddress: " + AppConfig.webAddress);
        // The area code goes without its "+". Both callbacks report through showTip, and onFailure
        // skips UI work once the activity is finishing.
        AppSettings.login(getActivity(), loginType, username, pwd, getAreaCode(),
                true,
                AppConfig.webAddress, new Callback.ResultCallback<Integer, Integer>() {
                    @Override
                    public void onFailure(Integer code) {
                        if (!isFinishing()) {
                            hideLoading();
                            showTip(code);
                        }
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        hideLoading();
                        showTip(result);
                        Intent intent = new Intent(getActivity(), GoSee09MainHomeActivity.class);
                        startActivity(intent);
                        // finish removes the login page, so Back from home does not return here.
                        finish();
                    }
                });
    }

    public void onViewClicked(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.id__ll_login_type:
                toggleLoginType();
                break;

            case R.id.id__register_user:
                GoSee09UserRegisterActivity.launch(getActivity());
                break;

            case R.id.id__forget_password:

                 GoSee09ForgetPwdActivity.start(getActivity());
                break;

            case R.id.id__Local_login:
                loginLocally();
                break;

            case R.id.id__weixin_login:
                onWeixinLogin();
                break;

            case R.id.id__btnLogin:

                //检查是否勾选同意服务协议，未勾选弹提示并拒绝
                if (agreeCheckBox.isChecked()) {
                    login();
                } else {
                    showTip(R.string.s_please_agreed_user_agreement);
                }

                break;
        }
    }

    public void onWeixinLogin() {
    }

    public static void start(Context context, int loginType, String username, String password,
                             String areaCode) {
        Intent intent = new Intent(context, GoSee09UserLoginActivity.class);
        intent.putExtra("loginType", loginType);
        intent.putExtra("uname", username);
        intent.putExtra("pwd", password);
        intent.putExtra("areaCode", areaCode);
        context.startActivity(intent);
    }

    // 11位手机号格式校验
    public static boolean isPhoneNumber(String phone) {
        // Requires 11 digits that start with 1 followed by 3 to 9: "13812345678" matches, but
        // "12812345678" and "1381234567" do not. A null phone throws.
        return phone.matches("^1[3-9]\\d{9}$");
    }


    // 接收微信登录信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeixinEvent(WeixinEvent event) {
    }

    public final void toggleLoginType() {
        // Any value other than 2, such as 1, switches to username login. The username is cleared
        // but the password is kept.
        if (loginType == 2) {
            loginType = 0;
            loginTypeTextView.setText(getString(R.string.uname_s_login));
            areaCodeSpinner.setVisibility(View.VISIBLE);
            usernameEdit.setHint(getString(R.string.input_s_phone));
            usernameEdit.setText("");
        } else {
            loginType = 2;
            loginTypeTextView.setText(getString(R.string.phone_s_login));
            areaCodeSpinner.setVisibility(View.GONE);
            usernameEdit.setHint(getString(R.string.input_s_username));
            usernameEdit.setText("");
        }
    }

    // 根据配置设置布局和功能显示
    public final void updateLoginTypeView() {
        // 设置登录方式切换文字
        if (loginType == 2) {
            loginTypeTextView.setText(getString(R.string.phone_s_login));
            areaCodeSpinner.setVisibility(View.GONE);
            usernameEdit.setHint(getString(R.string.input_s_username));
        } else {
            loginTypeTextView.setText(getString(R.string.uname_s_login));
            areaCodeSpinner.setVisibility(View.VISIBLE);
            usernameEdit.setHint(getString(R.string.input_s_phone));
        }

        // When the config check fails, username login is forced: both fields are cleared,
        // including any text initData just filled in, and the toggle is hidden.
        boolean isConfigured = ConfigChecker.isConfigured(getActivity());
        if (!isConfigured) {
            loginType = 2;
            areaCodeSpinner.setVisibility(View.GONE);
            usernameEdit.setHint(getString(R.string.input_s_username));
            usernameEdit.setText("");
            passwordEdit.setText("");
            loginTypeLayout.setVisibility(View.GONE);
        }
    }

    public final String getAreaCode() {
        if (areaCodeSpinner != null && areaCodeSpinner.getPrompt() != null) {
            // Removes every "+", so "+44" gives "44". A null spinner or prompt gives "".
            return areaCodeSpinner.getPrompt().toString().replace("+", "");
        }
        return "";
    }

    public final void initAreaCodeSpinner() {
        // Items come from a string array, so selectAreaCode only matches a prompt whose text
        // equals an item exactly.
        areaCodeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.tsarray0723phone_areas_code));
        areaCodeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        areaCodeSpinner.setAdapter(areaCodeAdapter);
        areaCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt holds the chosen code for getAreaCode. This listener also receives
                // the spinner's initial selection, the code set in initData (selectAreaCode).
                areaCodeSpinner.setPrompt(areaCodeAdapter.getItem(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        selectAreaCode();
    }

    /** Selects the prompt's code in the spinner, so that the spinner shows it and its selection keeps it. */
    public final void selectAreaCode() {
        // getPosition uses equals, and a null prompt becomes the string "null", which does not
        // match. With no match the spinner stays at position 0, and its initial selection callback
        // then replaces the prompt with the first item.
        int position = areaCodeAdapter.getPosition(String.valueOf(areaCodeSpinner.getPrompt()));
        if (position >= 0) {
            areaCodeSpinner.setSelection(position);
        }
    }

    @Override
    public void setupPush() {
        PolicyHelper.init(getActivity());
        PolicyHelper.setEnabled(getActivity(), true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        // EventBus throws if the same object registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findViewById(R.id.tsid0723_btn_get_code).setVisibility(View.GONE);// 隐藏验证码按钮

        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same cursor save and restore as on the unregister page.
                int index = passwordEdit.getSelectionStart();
                if (isChecked) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordEdit.setSelection(index);
            }
        });
    }


    public final void loginLocally() {
        showLoading();
        // The device list cache is saved under the server address and the fixed name "nologinuser"
        // before the local login runs. The same string is also passed as the account and password.
        DevListCache.save(this, AppConfig.webAddress, "nologinuser");
        AppSettings.loginLocally(getActivity(), "nologinuser", "nologinuser",
                true, new com.PublicLibs.BaseClass.Callback.ResultCallback<Boolean>() {
                    @Override
                    public void onFailure(int errorCode) {
                        hideLoading();
                        showTip(errorCode);
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onSuccess(Boolean success) {
                        hideLoading();
                        Intent intent = new Intent(getActivity(), GoSee09MainHomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
