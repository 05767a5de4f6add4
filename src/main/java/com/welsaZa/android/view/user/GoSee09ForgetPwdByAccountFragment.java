/*
 * Resets a password by email. getCode checks the address, requests a verification code, and on
 * success starts a 120-second countdown that disables the code button and shows the seconds left.
 * The submit handler checks the code, the password length and the confirmation, then calls
 * AppSettings.resetPassword. On success it opens the login screen with the email and new password
 * and closes this activity. Two eye check boxes toggle plain-text display of each password field,
 * and onDestroy cancels any running countdown.
 */
package com.welsaZa.android.view.user;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.PublicLibs.BaseClass.BaseFragment;

import validate.TextValidator;

import core.AppSettings;
import core.Callback;

import top.kdzn.gosee.android.R;

public class GoSee09ForgetPwdByAccountFragment extends BaseFragment {
    EditText gosee09etEmail;
    EditText gosee09etCode;
    EditText gosee09etPwd;
    CheckBox gosee09cbEye;
    EditText gosee09etConpwd;
    CheckBox gosee09cbEye1;
    Button gosee09getVercode;

    /**
     * Holds the most recently started countdown; getCode reads its status so that two countdowns
     * do not run at once.
     */
    private AsyncTask<Void, Integer, Void> gosee09countdownTaskExecute;

    public void getCode() {
        String userEmail = gosee09etEmail.getText().toString();
        // Only the email format is checked; the code is requested for the address as typed.
        if (!TextValidator.isEmail(userEmail)) {
            gosee09toast(getString(R.string.email_s_error));
            return;
        }
        gosee09showProgressDialog();
        AppSettings.sendVerifyCode(getActivity(), 2, userEmail, new Callback.ResultCallback<Integer, Integer>() {
            @Override public void onFailure(Integer code) {
                gosee09dismissProgressDialog();
                // The failure code goes straight to gosee09toast, and so does the success result.
                gosee09toast(code);
            }

            @Override public void onSuccess(Integer result) {
                gosee09dismissProgressDialog();
                gosee09toast(result);
                // A new countdown starts only if none has run yet or the last one has finished, so
                // a success that arrives while one is running leaves that countdown alone.
                if (gosee09countdownTaskExecute == null || gosee09countdownTaskExecute.getStatus() == AsyncTask.Status.FINISHED) {
                    gosee09countdownTaskExecute = new CountdownTask().execute();
                }
            }
        });
    }

    @Override public void gosee09initWidget(View contentView) {
        super.gosee09initWidget(contentView);
        gosee09cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changing the transformation method moves the cursor, so its position is saved first
            // and restored afterwards.
            int index = gosee09etPwd.getSelectionStart();
            if (isChecked) {
                gosee09etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                gosee09etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            gosee09etPwd.setSelection(index);
        });
        gosee09cbEye1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int index = gosee09etConpwd.getSelectionStart();
            if (isChecked) {
                gosee09etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                gosee09etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            gosee09etConpwd.setSelection(index);
        });
    }

    /**
     * The checks run in order and stop at the first failure: empty code, then length, then
     * mismatch. The email field is read but not checked here.
     */
    public void onViewClicked() {
        final String userEmail = gosee09etEmail.getText().toString();
        String pwd = gosee09etPwd.getText().toString();
        String vercode = gosee09etCode.getText().toString();
        if (TextUtils.isEmpty(vercode)) {
            gosee09toast(R.string.input_s_vercode);
            return;
        }
        // The length must be 6 to 30 inclusive: 5 characters fail, 6 and 30 pass, 31 fails.
        if (pwd.length() < 6 || pwd.length() > 30) {
            gosee09toast(R.string.device_pwd_format_s_error);
            return;
        }
        if (!gosee09etPwd.getText().toString().equals(gosee09etConpwd.getText().toString())) {
            gosee09toast(R.string.pwd_not_same_s_error);
            return;
        }
        gosee09showProgressDialog();
        AppSettings.resetPassword(userEmail, vercode, gosee09etPwd.getText().toString(), 2,
                new Callback.ResultCallback<Integer, Integer>() {
                    @Override public void onFailure(Integer code) {
                        gosee09dismissProgressDialog();
                        // Code 514 gets the validation error string; every other failure code gets
                        // the generic reset-failed string.
                        if (code == 514) {
                            gosee09toast(R.string.validation_s_error);
                        } else {
                            gosee09toast(R.string.reset_pwd_s_failed);
                        }
                    }

                    @Override public void onSuccess(Integer result) {
                        // Nothing is shown once the user has left this screen.
                        if (getActivity() == null) {
                            return;
                        }
                        gosee09dismissProgressDialog();
                        gosee09toast(result);
                        // The login screen receives the email and the password that was just set.
                        GoSee09UserLoginActivity.start(getActivity(), 2, userEmail, pwd, "");
                        getActivity().finish();
                    }
                });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (gosee09countdownTaskExecute != null) {
            // cancel(true) interrupts the sleeping background thread, so the loop ends and
            // onCancelled runs instead of onPostExecute.
            gosee09countdownTaskExecute.cancel(true);
        }
    }

    @Override public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fragment_forget_pwd_by_account;
    }

    /**
     * As an inner class the task keeps a reference to the fragment while it runs; onDestroy
     * cancels it.
     */
    @SuppressLint("StaticFieldLeak")
    public class CountdownTask extends AsyncTask<Void, Integer, Void> {
        /**
         * The count runs from this value down to 1, one step per second, so the button shows 120
         * through 1 over about two minutes.
         */
        public int countdownSeconds = 120;

        /**
         * Runs only after a full countdown: it re-enables the button and restores the get-code
         * label.
         */
        @Override public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (gosee09getVercode != null) {
                gosee09getVercode.setEnabled(true);
                gosee09getVercode.setText(R.string.get_s_ver);
            }
        }

        //onProgressUpdate在主线程中，能够直接堆UI进行修改
        @SuppressLint("StringFormatInvalid") @Override public void onProgressUpdate(
                Integer... values) {
            super.onProgressUpdate(values);
            // The activity check keeps getString from being called when the fragment is no longer
            // attached.
            if (gosee09getVercode != null && getActivity() != null) {
                gosee09getVercode.setText(getActivity().getString(R.string.get_validation_s_again, values[0]));
            }
        }

        /**
         * Re-enables the button after a cancel; the label keeps the last countdown text.
         */
        @Override public void onCancelled() {
            super.onCancelled();
            if (gosee09getVercode != null) {
                gosee09getVercode.setEnabled(true);
            }
        }

        /**
         * Runs on the main thread before the loop starts, so the button is disabled before the
         * first number appears.
         */
        @Override public void onPreExecute() {
            super.onPreExecute();
            if (gosee09getVercode != null) {
                gosee09getVercode.setEnabled(false);
            }
        }

        @Override public Void doInBackground(Void... voids) {
            try {
                for (int seconds = countdownSeconds; seconds > 0; seconds--) {
                    publishProgress(seconds);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException err) {
                err.printStackTrace();
                // Restores the interrupt flag after catching the exception; the method then
                // returns normally.
                Thread.currentThread().interrupt();
            }
            return null;
        }
    }
}
