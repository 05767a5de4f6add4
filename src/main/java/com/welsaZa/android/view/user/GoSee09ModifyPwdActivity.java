/*
 * Lets a signed-in user change the password. Each of the three password fields has an eye checkbox
 * that switches between plain and masked text, and modifyPwd checks the input before calling
 * AppSettings.modifyPassword. The old password is compared with the copy held in
 * AppSettings.password, so that value must be current when this screen is used. On success the new
 * password replaces that copy, is saved through AppSettings.save, and the screen closes; on
 * failure the progress dialog is dismissed and a toast is shown. The view fields are filled by
 * GoSee09ModifyPwdActivity_ViewBinding.
 */
package com.welsaZa.android.view.user;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.welsaZa.android.view.GoSee09WithBackActivity;

import core.AppSettings;
import core.Callback.ResultCallback;

import top.kdzn.gosee.android.R;

public class GoSee09ModifyPwdActivity extends GoSee09WithBackActivity {

    public EditText oldPwdInput;

    public EditText newPwdInput;

    public EditText confirmPwdInput;

    public CheckBox oldPwdEye;

    public CheckBox newPwdEye;

    public CheckBox confirmPwdEye;

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_modify_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Each eye toggles its own field: checked shows plain text, unchecked masks it, and the
        // caret position read before the switch is restored after it.
        oldPwdEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = oldPwdInput.getSelectionStart();
                if (isChecked) {
                    oldPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    oldPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                oldPwdInput.setSelection(index);
            }
        });
        newPwdEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = newPwdInput.getSelectionStart();
                if (isChecked) {
                    newPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    newPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                newPwdInput.setSelection(index);
            }
        });
        confirmPwdEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = confirmPwdInput.getSelectionStart();
                if (isChecked) {
                    confirmPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    confirmPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                confirmPwdInput.setSelection(index);
            }
        });
    }

    public void modifyPwd() {
        final String oldPwd = oldPwdInput.getText().toString();
        final String newPwd = newPwdInput.getText().toString();
        String conPwd = confirmPwdInput.getText().toString();
        // The checks run in this order and stop at the first failure, so a wrong old password is
        // reported even when the new one is also invalid, and no request is sent until all of them
        // pass.
        if (!oldPwd.equals(AppSettings.password)) {
            showToast(R.string.password_s_error);
            return;
        }

        // Accepts 6 to 30 characters inclusive, the same range as the reset-by-phone screen.
        if (!(newPwd.length() >= 6 && newPwd.length() <= 30)) {
            showToast(R.string.device_pwd_format_s_error);
            return;
        }

        if (!newPwd.equals(conPwd)) {
            showToast(R.string.pwd_not_same_s_error);
            return;
        }

        showProgressDialog();
        // newPwd is final so the callback can store it once the server accepts the change.
        AppSettings.modifyPassword(oldPwd, newPwd, new ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer result) {
                dismissProgressDialog();
                showToast(result);
                //更新密码
                AppSettings.password = newPwd;
                //保存更新密码
                AppSettings.save(getHostActivity());
                // The screen closes only after the stored copy has been updated and saved, so the
                // next old-password check compares against the new value.
                finish();
            }

            @Override
            public void onFailure(Integer code) {
                dismissProgressDialog();
                showToast(code);
            }
        });
    }
}
