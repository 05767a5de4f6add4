/*
 * Lets a user register with an email and a password. Two eye check boxes switch each password
 * field between plain and masked text. The register button, wired by the binding class, runs
 * onViewClicked, which needs the privacy agreement, a 6 to 30 character password and a matching
 * confirmation before it calls AppSettings.registerByAccount. On success it opens
 * GoSee09UserLoginActivity with the entered email and password and finishes the host activity. The
 * binding fills the view fields before gosee09initWidget attaches listeners to them.
 */
package com.welsaZa.android.view.user;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.PublicLibs.BaseClass.BaseFragment;
import com.welsaZa.android.custom.privacy.PrivacyLayout;

import core.AppSettings;
import core.Callback;

import top.kdzn.gosee.android.R;

public class GoSee09RegisterByAccountFragment extends BaseFragment {

    /**
     * GoSee09RegisterByAccountFragment_ViewBinding, in this same package, assigns these fields
     * directly and nulls them on unbind, so they cannot be private.
     */
    EditText etEmail;
    EditText etPwd;
    CheckBox cbEye;
    EditText etConpwd;
    CheckBox cbEye1;
    PrivacyLayout ck_agree;

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fragment_register_by_account;
    }

    @Override
    public void gosee09initWidget(View root) {
        super.gosee09initWidget(root);

        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The caret position is read before the transformation is swapped and restored
                // afterwards, so the cursor stays where it was.
                int position = etPwd.getSelectionStart();
                if (isChecked){
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etPwd.setSelection(position);
            }
        });

        cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int position = etConpwd.getSelectionStart();
                if (isChecked){
                    etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                etConpwd.setSelection(position);
            }
        });
    }

    /**
     * The checks run in order: agreement, length, match. The first one that fails shows its toast
     * and returns before the progress dialog appears, so only a passing form reaches the server.
     */
    public void onViewClicked() {
        if (!ck_agree.isAgreed()){
            gosee09toast(R.string.s_please_agreed_user_agreement);
            return;
        }
        String email=etEmail.getText().toString();
        String pwd=etPwd.getText().toString();

        // The bounds are inclusive: 6 or 30 characters pass, while 5 or 31 show the format error.
        if (pwd.length()<6||pwd.length()>30) {
            gosee09toast(R.string.device_pwd_format_s_error);
            return;
        }

        // The comparison is an exact string match, so any difference in case or spacing counts as
        // a mismatch.
        if (!etPwd.getText().toString().equals(etConpwd.getText().toString())){
            gosee09toast(R.string.pwd_not_same_s_error);
            return;
        }
        gosee09showProgressDialog();
        // The email is passed as both the first and the third argument, and the remaining three
        // strings are empty.
        AppSettings.registerByAccount(email, pwd, email, "","", "", new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer resultCode) {
                gosee09dismissProgressDialog();
                gosee09toast(resultCode);
            }
            @Override
            public void onSuccess(Integer data) {
                // Nothing is shown once the user has left this screen.
                if (getActivity() == null) {
                    return;
                }
                gosee09dismissProgressDialog();
                gosee09toast(data);
                // Passes 2, the email, the password and an empty string, where the phone flow
                // passes 0 and its area code prompt.
                GoSee09UserLoginActivity.start(getActivity(),2,email,pwd,"");
                getActivity().finish();
            }
        });
    }
}
