/*
 * Lets the signed-in user delete their account after confirming a dialog and re-typing their
 * password. A click on the next button calls logoutUserAccount, which shows the confirm dialog. On
 * confirm, the typed text is compared with AppSettings.password before AppSettings.unregister
 * runs. On success, the app's notifications are cleared, the login page opens in a fresh task and
 * every activity held by ActivityStack is finished. The view fields are filled by the binding
 * class, and initView and the dialog callbacks read them.
 */
package com.welsaZa.android.view.user;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.PublicLibs.BaseClass.ActivityStack;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import core.AppSettings;
import core.Callback;

import dialog.ConfirmDialog;

import top.kdzn.gosee.android.R;

/**
 * 注销页面
 */
public class GoSee09UnRegisterActivity extends GoSee09WithBackActivity {

    /**
     * Read in onConfirm when the user confirms, and by the eye toggle in initView.
     */
    public EditText passwordInput;
    public CheckBox eyeCheckBox;
    public Button nextButton;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_unregister;
    }

    /**
     * Wired as the next button's click handler. The dialog is built non-cancelable with a cancel
     * button, and cancelling does nothing, so the page stays as it was.
     */
    public void logoutUserAccount(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder()
                .setTitle(getString(R.string.important_s_reminder))
                .setMessage(getString(R.string.unregisted_s_account_tip))
                .setCancelable(false).setShowCancel(true)
                .build();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

                // The empty case is checked first so it gets its own tip. Both checks return
                // before showLoading, so no spinner is left showing.
                if (TextUtils.isEmpty(passwordInput.getText().toString())) {
                    showTip(R.string.please_input_s_pwd);
                    return;
                }
                // Plain string equality with the password held in AppSettings; on a mismatch no
                // unregister request is made.
                if (!passwordInput.getText().toString().equals(AppSettings.password)) {
                    showTip(R.string.password_s_error);
                    return;
                }
                showLoading();
                // Each branch hides the loading view, then hands its Integer to showTip as is, the
                // same way the R.string ids are passed above.
                AppSettings.unregister(getActivity(), new Callback.ResultCallback<Integer, Integer>() {
                    @Override
                    public void onFailure(Integer code) {
                        hideLoading();
                        showTip(code);

                    }

                    @Override
                    public void onSuccess(Integer result) {
                        hideLoading();
                        showTip(result);
                        // getSystemService may return null, hence the guard; cancelAll removes
                        // only this app's notifications.
                        NotificationManager notificationManager = (NotificationManager) getActivity()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                        }
                        Intent loginIntent = new Intent(getActivity(), GoSee09UserLoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK starts the login page in a new, empty
                        // task, so Back cannot return to this page; finishAll then closes the
                        // activities tracked by ActivityStack.
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        ActivityStack.getInstance().finishAll();
                    }
                });
            }
        });
        confirmDialog.show(getContentView(), contentView);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        eyeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changing the transformation method moves the cursor, so its position is read
                // first and restored afterwards.
                int index = passwordInput.getSelectionStart();
                if (isChecked) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordInput.setSelection(index);
            }
        });
    }
}
