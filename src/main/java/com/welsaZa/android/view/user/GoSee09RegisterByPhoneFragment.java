/*
 * Registers a user by phone in two steps within one layout. The first section takes an area code
 * and a phone number and requests a verification code. The next button, once the privacy terms are
 * agreed, hides that section and shows the password section. The spinner's prompt holds the
 * current area code with a leading plus: it is set from the device country, updated on every
 * selection, and read for phone validation and, with the plus removed, for the server calls. After
 * a code is sent, a CountdownTask disables the get-code button and counts down on its label, and
 * onDestroy cancels it. register checks the passwords, submits them, then opens the login screen
 * and finishes the activity.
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
import com.welsaZa.android.custom.privacy.PrivacyLayout;

import util.AreaCodeUtils;

import core.AppSettings;
import core.Callback;

import top.kdzn.gosee.android.R;

public class GoSee09RegisterByPhoneFragment extends BaseFragment {
    Spinner gosee09sp_area_code;
    EditText gosee09et_phone;
    EditText gosee09etCode;
    Button gosee09getVercode;
    LinearLayout gosee09llGetVercode;
    TextView gosee09tvPhone;
    EditText gosee09etPwd;
    CheckBox gosee09cbEye;
    EditText gosee09etConpwd;
    CheckBox gosee09cbEye1;
    LinearLayout gosee09llRegister;

    /** 国籍下拉 */
    private ArrayAdapter<String> gosee09mAreaSpinnerAdapter;

    PrivacyLayout ck_agree;

    @Override
    public int gosee09getContentLayoutId(){
        return R.layout.gosee09_fragment_register_by_phone;
    }


    @Override
    public void gosee09initData() {
        super.gosee09initData();
        // The prompt must be set before initAreaSpinner runs, because that method looks up the
        // prompt's text in the adapter to choose the first selection. For example, a country code
        // of 44 becomes "+44".
        gosee09sp_area_code.setPrompt("+"+ AreaCodeUtils.getCountryCode(getActivity()));
        initAreaSpinner();
    }

    private String getAreaCode(){
        // Removes every plus sign, so a prompt of "+44" yields "44". The server calls get these
        // bare digits, while isValidPhone gets the full prompt.
        return gosee09sp_area_code.getPrompt().toString().replace("+", "");
    }

    @Override
    public void gosee09initWidget(View root) {
        super.gosee09initWidget(root);

        gosee09cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The caret is saved and restored around the swap so the cursor does not move.
                int position = gosee09etPwd.getSelectionStart();
                if (isChecked){
                    gosee09etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    gosee09etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                gosee09etPwd.setSelection(position);
            }
        });

        gosee09cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int position = gosee09etConpwd.getSelectionStart();
                if (isChecked){
                    gosee09etConpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    gosee09etConpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                gosee09etConpwd.setSelection(position);
            }
        });
    }

    /**
     * Holds the current countdown. getVercode starts a new one only when this is null or finished.
     */
    private AsyncTask<Void, Integer, Void> gosee09countdownTaskExecute;

    /**
     * As an inner class, the task reaches the fragment's button and getActivity directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class CountdownTask extends AsyncTask<Void, Integer, Void>{
        public int countdownSeconds = 120;

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Publishes 120 down to 1, so 0 never appears on the label; onPostExecute restores
                // the normal text instead.
                for (int i = countdownSeconds; i > 0; i--) {
                    publishProgress(i); // 发布当前秒数
                    Thread.sleep(1000); // 每秒一次
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt(); // 恢复中断状态
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // 任务完成后的操作
            if (gosee09getVercode!=null){
                gosee09getVercode.setEnabled(true);
                gosee09getVercode.setText(R.string.get_s_ver);
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // 更新进度
            if (gosee09getVercode != null&&getActivity()!=null) {
                gosee09getVercode.setText(getActivity().getString(R.string.get_validation_s_again,values[0]));
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // After a cancel only the enabled state is restored; the label keeps its last
            // countdown text.
            if (gosee09getVercode!=null){
                gosee09getVercode.setEnabled(true);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (gosee09getVercode!=null){
                gosee09getVercode.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the sleeping background thread, which reaches the
        // InterruptedException handler and leaves the loop. onCancelled then runs instead of
        // onPostExecute.
        if (gosee09countdownTaskExecute!=null){
            gosee09countdownTaskExecute.cancel(true);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Next moves to the password section and copies the phone number into gosee09tvPhone
            // for that section.
            case R.id.id__bt_next:

                if (ck_agree.isAgreed()){
                    gosee09llGetVercode.setVisibility(View.GONE);
                    gosee09llRegister.setVisibility(View.VISIBLE);
                    gosee09tvPhone.setText(gosee09et_phone.getText());
                }else {
                    gosee09toast(R.string.s_please_agreed_user_agreement);
                }

                break;
            // Any other clicked id falls through the switch and does nothing.
            case R.id.id__btn_get_code:
                getVercode();
                break;
        }
    }

    private void getVercode(){
        String phone=gosee09et_phone.getText().toString();

        // Validation gets the prompt with its plus, while sendVerifyCode gets getAreaCode's bare
        // digits.
        if (! AppSettings.isValidPhone(gosee09sp_area_code.getPrompt().toString(),phone)){
            gosee09toast(R.string.phone_s_error);
            return;
        }

        gosee09showProgressDialog();
        AppSettings.sendVerifyCode(2, phone,getAreaCode(), new Callback.ResultCallback<Integer, Integer>() {
            @Override
            public void onFailure(Integer resultCode) {
                gosee09dismissProgressDialog();
                gosee09toast(resultCode);
            }

            @Override
            public void onSuccess(Integer data) {
                gosee09dismissProgressDialog();
                gosee09toast(data);
                // 启动或重启倒计时
                if (gosee09countdownTaskExecute == null || gosee09countdownTaskExecute.getStatus() == AsyncTask.Status.FINISHED) {
                    gosee09countdownTaskExecute = new CountdownTask().execute();
                }
            }
        });
    }


    public void register() {
        String phone=gosee09et_phone.getText().toString();
        String pwd=gosee09etPwd.getText().toString();


        // This uses the same inclusive 6 to 30 character bound as the account screen: 6 passes, 5
        // fails.
        if (pwd.length()<6||pwd.length()>30) {
            gosee09toast(R.string.device_pwd_format_s_error);
            return;
        }

        if (!gosee09etPwd.getText().toString().equals(gosee09etConpwd.getText().toString())){
            gosee09toast(R.string.pwd_not_same_s_error);
            return;
        }

        gosee09showProgressDialog();
        // Sends the bare area code, the phone number, the password and the code typed in
        // gosee09etCode.
        AppSettings.registerByPhone(getAreaCode(),phone, pwd,gosee09etCode.getText().toString(), new Callback.ResultCallback<Integer, Integer>() {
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
                // Passes 0 and the prompt, with its plus, as the last argument, where the account
                // screen passes 2 and an empty string.
                GoSee09UserLoginActivity.start(getActivity(),0,phone,pwd,gosee09sp_area_code.getPrompt().toString());
                getActivity().finish();
            }
        });
    }

    /**
     * 初始化区域下拉列表
     */
    private void initAreaSpinner() {
        // 下拉
        gosee09mAreaSpinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.tsarray0723phone_areas_code));
        // The dropdown layout applies only to the open list; the closed spinner uses
        // simple_spinner_item.
        gosee09mAreaSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gosee09sp_area_code.setAdapter(gosee09mAreaSpinnerAdapter);
        // Each selection writes the chosen item back to the prompt, so getAreaCode and
        // isValidPhone read the latest choice.
        gosee09sp_area_code.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                gosee09sp_area_code.setPrompt(gosee09mAreaSpinnerAdapter.getItem(position));
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The spinner starts on the prompt's code, so its initial selection keeps that code.
        int position = gosee09mAreaSpinnerAdapter.getPosition(String.valueOf(gosee09sp_area_code.getPrompt()));
        // getPosition returns -1 when the prompt's text is not in the array, and then no selection
        // is forced.
        if (position >= 0) {
            gosee09sp_area_code.setSelection(position);
        }
    }
}
