/*
 * Runs a two-step password reset by phone. The user picks an area code and requests a verification
 * code for the typed number, then taps next to show a second section that displays the number and
 * takes the new password twice. The spinner prompt is the shared store for the selected area code.
 * After each successful send, a CountdownTask keeps the get-code button disabled for about two
 * minutes, and onDestroy cancels it. A successful reset opens the login screen with the account
 * and new password, then finishes the host activity.
 */
package com.welsaZa.android.view.user;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.PublicLibs.BaseClass.BaseFragment;
import com.welsaZa.android.view.GoSee09PrivacyPolicyActivity;

import util.AreaCodeUtils;

import core.AppSettings;
import core.Callback.ResultCallback;

import top.kdzn.gosee.android.R;

public class GoSee09ForgetPwdByPhoneFragment extends BaseFragment {
    /**
     * These view fields are assigned by GoSee09ForgetPwdByPhoneFragment_ViewBinding and set back
     * to null by its unbind, which is why the CountdownTask callbacks check gosee09getVercode for
     * null before touching it.
     */
    Spinner gosee09sp_area_code;
    EditText gosee09et_phone;
    EditText gosee09etCode;
    Button gosee09getVercode;
    LinearLayout gosee09llGetVercode;
    /**
     * Receives the number copied at the next step; submit takes the account from here, not from
     * gosee09et_phone.
     */
    TextView gosee09tvPhone;
    EditText gosee09etPwd;
    CheckBox gosee09cbEye;
    EditText gosee09etConpwd;
    CheckBox gosee09cbEye1;
    LinearLayout gosee09llRegister;

    private ArrayAdapter<String> gosee09mAreaSpinnerAdapter;

    /**
     * Holds the last countdown started by getVercode, so a second successful send does not start a
     * parallel one and onDestroy can cancel it.
     */
    private AsyncTask<Void, Integer, Void> gosee09countdownTaskExecute;

    @Override
    public void gosee09initData() {
        super.gosee09initData();
        // The spinner prompt holds the selected area code as "+<digits>". getVercode, submit and
        // getAreaCode all read the code from it, so it must be set before any of them runs.
        gosee09sp_area_code.setPrompt("+" + AreaCodeUtils.getCountryCode(getActivity()));
        initAreaSpinner();
    }

    @Override
    public int gosee09getContentLayoutId() {
        return R.layout.gosee09_fragment_forget_pwd_by_phone;
    }

    @Override
    public void gosee09initWidget(View rootView) {
        super.gosee09initWidget(rootView);
        // Checked shows the password as plain text and unchecked masks it; the caret position is
        // read before the switch and put back after it.
        gosee09cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = gosee09etPwd.getSelectionStart();
                if (isChecked) {
                    gosee09etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    gosee09etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                gosee09etPwd.setSelection(index);
            }
        });
        // Same toggle for the confirmation field, using its own checkbox.
        gosee09cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int index = gosee09etConpwd.getSelectionStart();
                if (isChecked) {
                    gosee09etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    gosee09etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                gosee09etConpwd.setSelection(index);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null until a code has been sent successfully. cancel(true) interrupts the sleeping
        // background thread, so the loop ends through the InterruptedException branch and
        // onCancelled runs instead of onPostExecute.
        if (gosee09countdownTaskExecute != null) {
            gosee09countdownTaskExecute.cancel(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__ll_protocol:
                GoSee09PrivacyPolicyActivity.start(getContext());
                break;
            case R.id.id__btn_get_code://获取验证码
                getVercode();
                break;
            // Nothing is validated at this step: the typed number is copied as is into
            // gosee09tvPhone, which is what submit later sends, so this step has to come before
            // submit.
            case R.id.id__bt_next:
                gosee09llGetVercode.setVisibility(View.GONE);
                gosee09llRegister.setVisibility(View.VISIBLE);
                gosee09tvPhone.setText(gosee09et_phone.getText());
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class CountdownTask extends AsyncTask<Void, Integer, Void> {
        /**
         * With 120, the loop publishes 120, 119, ... down to 1 and sleeps one second after each,
         * so the button stays disabled for about 120 seconds.
         */
        public int countdownSeconds = 120;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (null != gosee09getVercode) {
                gosee09getVercode.setEnabled(false);
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            try {
                // Works on a local copy, so the field is read once at start and changing it later
                // does not alter a running countdown.
                int seconds = countdownSeconds;
                while (seconds > 0) {
                    publishProgress(seconds);
                    Thread.sleep(1000);
                    seconds--;
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
                // Catching the exception clears the thread's interrupt flag, so it is set again
                // here.
                Thread.currentThread().interrupt();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (null != gosee09getVercode) {
                gosee09getVercode.setEnabled(true);
                gosee09getVercode.setText(R.string.get_s_ver);
            }
        }

        @Override
        @SuppressLint("StringFormatInvalid")
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // getActivity() returns null once the fragment is detached, and the string lookup
            // needs it.
            if (null != gosee09getVercode && getActivity() != null) {
                // values[0] is the number of seconds left, inserted into the formatted label.
                gosee09getVercode.setText(getActivity().getString(R.string.get_validation_s_again, values[0]));
            }

        }


        @Override
        public void onCancelled() {
            super.onCancelled();
            // Only re-enables the button; the label keeps the last number shown.
            if (null != gosee09getVercode) {
                gosee09getVercode.setEnabled(true);
            }
        }
    }

    private void initAreaSpinner() {

        // The array resource supplies the entries; each selection copies the chosen text into the
        // prompt, replacing the value set in gosee09initData.
        gosee09mAreaSpinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item
                , getResources().getStringArray(R.array.tsarray0723phone_areas_code));
        gosee09mAreaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gosee09sp_area_code.setAdapter(gosee09mAreaSpinnerAdapter);
        gosee09sp_area_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                gosee09sp_area_code.setPrompt(gosee09mAreaSpinnerAdapter.getItem(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }
        });
    }

    private void getVercode() {
        String userName = gosee09et_phone.getText().toString();
        // Validation receives the prompt with its leading '+', while the send call gets
        // getAreaCode() without it.
        if (!AppSettings.isValidPhone(gosee09sp_area_code.getPrompt().toString(), userName)) {
            gosee09toast(R.string.phone_s_error);
            return;
        }
        gosee09showProgressDialog();
        AppSettings.sendVerifyCode(1, userName
                , getAreaCode(), new ResultCallback<Integer, Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        gosee09dismissProgressDialog();
                        gosee09toast(result);
                        // A countdown that is still pending or running means the button is already
                        // disabled, so a new one starts only when none exists or the last one has
                        // finished.
                        if (gosee09countdownTaskExecute != null && gosee09countdownTaskExecute.getStatus() != AsyncTask.Status.FINISHED) {
                            return;
                        }
                        gosee09countdownTaskExecute = new CountdownTask().execute();
                    }

                    @Override
                    public void onFailure(Integer code) {
                        gosee09dismissProgressDialog();
                        gosee09toast(code);
                    }
                });

    }

    public void submit() {
        final String account = gosee09tvPhone.getText().toString();
        final String password = gosee09etPwd.getText().toString();
        // Length must be 6 to 30 characters inclusive: 5 characters are rejected and 30 are
        // accepted.
        if (!(password.length() >= 6 && password.length() <= 30)) {
            gosee09toast(R.string.device_pwd_format_s_error);
            return;
        }
        if (!gosee09etPwd.getText().toString().equals(gosee09etConpwd.getText().toString())) {
            gosee09toast(R.string.pwd_not_same_s_error);
            return;
        }
        gosee09showProgressDialog();
        // The account sent is the area digits joined directly to the number, e.g. prompt "+44" and
        // number "12345" give "4412345".
        AppSettings.resetPassword(getAreaCode() + account, gosee09etCode.getText().toString(), gosee09etPwd.getText().toString(), 1,
                new ResultCallback<Integer, Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        // Nothing is shown once the user has left this screen.
                        if (getActivity() == null) {
                            return;
                        }
                        gosee09dismissProgressDialog();
                        gosee09toast(result);
                        // The login screen receives the number without the area code, the new
                        // password, and the prompt with its '+'.
                        GoSee09UserLoginActivity.start(getActivity(), 0, account, password, gosee09sp_area_code.getPrompt().toString());
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(Integer code) {
                        gosee09dismissProgressDialog();
                        // 514: wrong verification code
                        if (code == 514) {
                            gosee09toast(R.string.validation_s_error);
                        } else {
                            gosee09toast(R.string.reset_pwd_s_failed);
                        }
                    }
                });
    }

    private String getAreaCode() {
        // Removes every '+' from the prompt, e.g. "+44" becomes "44".
        return gosee09sp_area_code.getPrompt().toString().replace("+", "");
    }
}
