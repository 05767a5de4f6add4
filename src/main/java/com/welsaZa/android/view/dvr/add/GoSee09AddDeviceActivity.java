/*
 * Lets the user add a camera or recorder to their account, either by UID or by IP address and
 * port. The UID can be typed, scanned from a QR or one-dimensional code, or picked from a local
 * network search. Launch extras fill umid and deviceType, which decide which controls are shown
 * and which add path runs. The form fields and the shared connectMode, channelNumber and
 * streamType state feed onAddClicked. It opens a loading indicator and hands off to
 * DeviceOperation, for some device types only after the stored credentials are checked. Every
 * callback branch must dismiss that indicator, and on success the device list is told through
 * EventBus to refresh before the activity finishes.
 */
package com.welsaZa.android.view.dvr.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Player.web.request.P2pConnectInfo;
import com.Player.web.response.ResponseAddNodeBody;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Beans.thing.PropertyData;
import com.PublicLibs.Beans.thing.ThingProperty;
import com.PublicLibs.Realview.GoSee09DevSetRequest;
import com.PublicLibs.Realview.QueryUidInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.igexin.sdk.PushManager;
import com.welsaZa.android.view.GoSee09CustomCaptureActivity;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import util.Logger;

import common.AesDecryptor;
import config.AppConfig;
import api.AlarmOpenTask;

import api.ApiClient;

import core.Callback;
import core.DeviceOperation;
import thing.ThingService;

import util.BackgroundRunner;

import dialog.OptionPicker;

import bean.QrPayload;

import event.DevListChangedEvent;

import java.util.List;

public class GoSee09AddDeviceActivity extends GoSee09WithBackActivity {

    public RadioButton p2pRadio;
    public RadioButton ipAddressRadio;
    public EditText uidInput;
    public ImageView scanIcon;
    public EditText deviceNameInput;

    public EditText userInput;
    public EditText passwordInput;
    public TextView streamTypeText;
    public RelativeLayout uidLayout;

    public LinearLayout ipLayout;
    public EditText ipAddressInput;
    public EditText portInput;

    /**
     * The nine channel labels act as one single-choice group: selectChannelView clears all of them
     * and activates one, and each label's text must be its integer channel count because that text
     * is parsed back into channelNumber.
     */
    public TextView channel1Text;
    public TextView channel4Text;
    public TextView channel8Text;
    public TextView channel16Text;
    public TextView channel25Text;
    public TextView channel36Text;
    public TextView channel64Text;
    public TextView channel128Text;
    public TextView channel9Text;

    /**
     * Built on the first tap on the stream row and reused on later taps, so its listener is
     * attached only once.
     */
    public OptionPicker streamTypeDialog;

    /**
     * Taken from the "umid" extra; when it is non-empty it pre-fills the UID field in initViews.
     */
    public String umid;
    /**
     * From the "dev_type" extra. Value 10 switches the scanner to one-dimensional codes and sends
     * UID adds through verifyDevicePassword. Values 2, 5 and 10 hide the mode, stream and
     * local-search controls. Value 1 changes the IPC type sent and enables alarm push binding.
     */
    public int deviceType;
    /**
     * Holds modeUid or modeIpAddress; after initDefaults only toggleConnectMode changes it, and
     * that method keeps the visible layouts in step.
     */
    public int connectMode;
    /**
     * Sent as both channel fields of the add request; it starts at 1 and is then always
     * overwritten from the text of the active channel label.
     */
    public int channelNumber;
    /**
     * Either mainStreamType or subStreamType; it defaults to sub stream, changes only through the
     * stream picker, and is passed as-is into both add requests.
     */
    public int streamType;

    /**
     * Only equality matters for these tags: they are compared with connectMode and streamType and
     * never used as counts.
     */
    public final int modeUid = 1;
    public final int modeIpAddress = 2;
    public final int mainStreamType = 0;
    public final int subStreamType = 1;

    /**
     * Each starter sets only the extras it is given; parseIntent reads both keys and falls back
     * for whichever is absent.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, GoSee09AddDeviceActivity.class);
        context.startActivity(intent);
    }

    public static void startActivityWithDeviceType(Context context, int deviceType) {

        Intent intent = new Intent(context, GoSee09AddDeviceActivity.class);
        intent.putExtra("dev_type", deviceType);
        context.startActivity(intent);
    }

    public static void startActivityWithUmid(Context context, String umid) {
        Intent intent = new Intent(context, GoSee09AddDeviceActivity.class);
        intent.putExtra("umid", umid);
        context.startActivity(intent);
    }

    public static void startActivityWithUmidAndType(Context context, String umid, int deviceType) {
        Intent intent = new Intent(context, GoSee09AddDeviceActivity.class);
        intent.putExtra("umid", umid);
        intent.putExtra("dev_type", deviceType);
        context.startActivity(intent);
    }

    /**
     * One click handler serves the whole layout, and the view id picks the action. Scan and local
     * search come back later through onActivityResult, while the other actions change state at
     * once or start the add.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case top.kdzn.gosee.android.R.id.id__bt_add:
                onAddClicked();
                break;
            case top.kdzn.gosee.android.R.id.id__bt_local_search:
                // The chosen device comes back through onActivityResult under
                // localSearchRequestCode, with its id, name, IP, port and channel count as extras.
                GoSee09SearchLocalDevActivity.startForResult(getActivity(), localSearchRequestCode);
                break;
            case top.kdzn.gosee.android.R.id.id__bt_scan:
                // The scan result comes back under IntentIntegrator.REQUEST_CODE and is parsed in
                // onActivityResult.
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                intentIntegrator.setCaptureActivity(GoSee09CustomCaptureActivity.class);
                // device type 10 uses a one-dimensional barcode
                intentIntegrator.setDesiredBarcodeFormats(deviceType != 10
                        ? IntentIntegrator.QR_CODE_TYPES : IntentIntegrator.ONE_D_CODE_TYPES)
                        .addExtra("hideOtherWay", true)
                        .setPrompt("")
                        .setCameraId(0)        // 使用后置摄像头
                        .setBeepEnabled(true)  //扫描时发出的"哔"声
                        .setBarcodeImageEnabled(true)    //扫描生成的图片保存
                        .initiateScan();
                break;
            // These guards stop a tap on the radio that is already checked from flipping the mode,
            // since toggleConnectMode always switches to the other mode whatever the radio shows.
            case top.kdzn.gosee.android.R.id.id__rb_p2p:
                if (connectMode != modeUid) toggleConnectMode();

                break;
            case top.kdzn.gosee.android.R.id.id__rb_ip_address:
                if (connectMode != modeIpAddress) toggleConnectMode();
                break;
            case top.kdzn.gosee.android.R.id.id__tv_stream:
                if (streamTypeDialog == null) {
                    streamTypeDialog = new OptionPicker.Builder()
                            .setCancelable(false)
                            .setTitle(getString(top.kdzn.gosee.android.R.string.s_streamtype1))
                            .setItems(new String[]{getString(top.kdzn.gosee.android.R.string.s_maintype), getString(top.kdzn.gosee.android.R.string.s_subtype)})
                            .build();
                    streamTypeDialog.setOnOptionListener(new OptionPicker.OptionListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelected(int position, String s) {
                            streamTypeText.setText(s);

                            // The chosen text is mapped back to a stream type by comparing it with
                            // the two string resources; text matching neither updates the label
                            // but leaves streamType unchanged.
                            if (getString(top.kdzn.gosee.android.R.string.s_maintype).equals(s)) {
                                streamType = mainStreamType;
                            } else if (getString(top.kdzn.gosee.android.R.string.s_subtype).equals(s)) {
                                streamType = subStreamType;
                            }
                        }
                    });
                }
                // Marks the text shown in the stream row as selected, so the picker opens on the
                // current choice.
                streamTypeDialog.setSelectedItem(streamTypeText.getText().toString());
                streamTypeDialog.show(getSupportFragmentManager(), view);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_1:
                // selectChannelView sets channelNumber again by parsing the label text, so the
                // number written here and the label's text must agree.
                channelNumber = 1;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_1);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_4:
                channelNumber = 4;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_4);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_8:
                channelNumber = 8;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_8);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_16:
                channelNumber = 16;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_16);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_25:
                channelNumber = 25;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_25);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_36:
                channelNumber = 36;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_36);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_64:
                channelNumber = 64;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_64);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_128:
                channelNumber = 128;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_128);
                break;
            case top.kdzn.gosee.android.R.id.id__channel_9:
                channelNumber = 9;
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_9);
                break;
        }
    }

    /**
     * Must differ from IntentIntegrator.REQUEST_CODE, because onActivityResult tells the scan and
     * the local search apart only by request code.
     */
    public static final int localSearchRequestCode = 1;

    @Override
    public int getLayoutId() {
        return top.kdzn.gosee.android.R.layout.gosee09_activity_add_device;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        umid = intent.getStringExtra("umid");
        // A missing "dev_type" extra yields 3, so starting with startActivity or
        // startActivityWithUmid alone behaves like device type 3.
        deviceType = intent.getIntExtra("dev_type", 3);
        return super.parseIntent(intent);
    }

    @Override
    public void initDefaults() {
        super.initDefaults();
        // The form starts in UID mode with one channel and sub stream. channel1Text is activated
        // here directly so that the visible channel matches channelNumber = 1 before any tap.
        connectMode = modeUid;
        channelNumber = 1;

        channel1Text.setActivated(true);

        streamType = subStreamType;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (!TextUtils.isEmpty(umid)) {
            uidInput.setText(umid);
        }
        // For these types the mode radios, the stream row and local search are hidden, so the add
        // can only go by UID with the default sub stream.
        if (deviceType == 2 || deviceType == 10 || deviceType == 5) {
            findViewById(top.kdzn.gosee.android.R.id.rg_select_mode).setVisibility(View.GONE);
            findViewById(top.kdzn.gosee.android.R.id.rl_stream).setVisibility(View.GONE);
            findViewById(top.kdzn.gosee.android.R.id.id__bt_local_search).setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results are ignored, and both branches below only fill in fields; the add
        // still waits for the add button.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
                if (intentResult != null && intentResult.getContents() != null) {
                    String content = intentResult.getContents();
                    try {
                        // The scanned text is first read as a JSON payload. Anything thrown in
                        // this block drops to the catch, including a parse error or a null uid
                        // reaching uid.length(). The catch then treats the whole scanned text as a
                        // bare UID.
                        QrPayload qrCode = BackgroundRunner.getInstance().fromJson(content, QrPayload.class);
                        String uid = qrCode.getUid();
                        String username = qrCode.getUser();
                        String password = qrCode.getPassword();
                        int channels = qrCode.getChannelNum();
                        // The device name is filled only if the user left it empty, with the
                        // cursor moved to its end; the local search branch keeps the same rule.
                        if (TextUtils.isEmpty(deviceNameInput.getText())) {
                            deviceNameInput.setText(uid);
                            deviceNameInput.setSelection(uid.length());
                        }
                        uidInput.setText(uid);
                        userInput.setText(username);
                        passwordInput.setText(password);
                        // A channel count that none of the nine labels carries leaves the current
                        // channel selection as it was.
                        selectChannelByNumber(channels);
                    } catch (Exception ignored) {
                        uidInput.setText(content);
                        if (TextUtils.isEmpty(deviceNameInput.getText())) {
                            deviceNameInput.setText(content);
                        }
                    }
                }
            } else if (requestCode == localSearchRequestCode) {
                String devId = intent.getStringExtra("UMID");
                String devName = intent.getStringExtra("DEV_NAME");
                String devIp = intent.getStringExtra("DEV_IP");
                // Missing extras give port 0 and channel count 0: the port field then shows "0",
                // and count 0 matches no label, so the channel choice does not change.
                int devPort = intent.getIntExtra("DEV_PORT", 0);
                int totalChnNum = intent.getIntExtra("DEV_CH_NUM", 0);
                uidInput.setText(devId);
                if (TextUtils.isEmpty(deviceNameInput.getText())) {
                    deviceNameInput.setText(devName);
                }
                ipAddressInput.setText(devIp);
                portInput.setText(String.valueOf(devPort));
                selectChannelByNumber(totalChnNum);
            }
        }
    }

    public final void onAddClicked() {
        // The indicator shown here must be closed by dismissProgressDialog in every callback
        // branch below, including those reached through verifyDevicePassword and addP2pDevice.
        showLoading2();
        GoSee09DevSetRequest deviceAddParameters = new GoSee09DevSetRequest();

        String deviceName = deviceNameInput.getText().toString();
        String username = userInput.getText().toString();
        String password = passwordInput.getText().toString();

        if (connectMode == modeUid) {
            String uid = uidInput.getText().toString();

            // Type 10 first compares the typed user and password with the ones stored for the
            // device, while every other type adds at once.
            if (deviceType == 10) {
                verifyDevicePassword(uid, username, password);
            } else {
                addP2pDevice(uid);
            }
        } else if (connectMode == modeIpAddress) {
            String ipAddress = ipAddressInput.getText().toString();
            // Kept when the port field is empty or not a whole number; for example "" or "80a"
            // leaves 5800.
            int devicePort = 5800;
            try {
                devicePort = Integer.parseInt(portInput.getText().toString());
            } catch (NumberFormatException e) {
                // keep the default port
            }
            // Device type 1 is sent as IPC type 2 and every other type as 1; channelNumber fills
            // both channel slots, followed by the stream type, address and port.
            deviceAddParameters.setIpDeviceParams(deviceType == 1 ? 2 : 1, deviceName, username, password, channelNumber, channelNumber, streamType, ipAddress, devicePort);
            deviceAddParameters.setDevType(deviceType);

            DeviceOperation.addDeviceByIp(getActivity(), deviceAddParameters, new Callback.AddCallback<ResponseAddNodeBody, Integer, String>() {
                @Override
                public void onSuccess(ResponseAddNodeBody response) {
                    dismissProgressDialog();
                    showToast2(top.kdzn.gosee.android.R.string.s_add_success);
                    // 通知列表刷新
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DevListChangedEvent());
                    finish(); // 关闭
                }

                @Override
                public void onError(Integer ret) {
                    dismissProgressDialog();
                    showToast2(ret);
                }

                @Override
                public void onFailure(Integer ret, String phoneNumber) {
                    dismissProgressDialog();
                    String privacyPhone;
                    if (phoneNumber.contains("@")) {
                        privacyPhone = phoneNumber.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1************$3$4");
                    } else {
                        privacyPhone = phoneNumber.replaceAll("\\d{4}(\\d{4})$", "****$1");
                    }
                    showToastText(getString(ret, privacyPhone));
                }
            });
        }
    }

    /**
     * Reads name, user and password from the form again rather than taking them as arguments, so
     * it sends whatever the fields hold when a callback reaches it. Uses the same IPC type mapping
     * and channel slots as the IP path.
     */
    public final void addP2pDevice(String uid) {
        GoSee09DevSetRequest parameters = new GoSee09DevSetRequest();

        String deviceName = deviceNameInput.getText().toString();
        String username = userInput.getText().toString();
        String password = passwordInput.getText().toString();

        int ipcDeviceType = deviceType == 1 ? 2 : 1;
        parameters.setUidDeviceParams(ipcDeviceType, deviceName, username, password, uid, channelNumber, channelNumber, streamType);
        parameters.setDevType(deviceType);
        DeviceOperation.addDeviceByUid(getActivity(), parameters, new Callback.AddCallback<ResponseAddNodeBody, Integer, String>() {
            @Override
            public void onSuccess(ResponseAddNodeBody response) {
                // Alarm push binding runs only for type 1, and only when there is a response and a
                // non-empty push client id; the success steps below run whether or not a binding
                // starts.
                if (deviceType == 1) {
                    String token = PushManager.getInstance().getClientid(GoSee09AddDeviceActivity.this);
                    if (response != null && !TextUtils.isEmpty(token)) {
                        // With a dev_id in the response, the task binds it directly. Otherwise a
                        // connection record is built from the request with channel 0, and
                        // ApiClient derives its dev_id from node_id, the UID and that channel.
                        if (!TextUtils.isEmpty(response.dev_id)) {
                            AlarmOpenTask bindTask = new AlarmOpenTask(GoSee09AddDeviceActivity.this, response.dev_id, token, null, new Handler());
                            bindTask.start();
                        } else {
                            P2pConnectInfo p2pConnectInfo = new P2pConnectInfo();
                            p2pConnectInfo.umid = parameters.getUmid();
                            p2pConnectInfo.user = parameters.getUser();
                            p2pConnectInfo.passwd = parameters.getPasswd();
                            p2pConnectInfo.dev_name = parameters.getDevName();
                            p2pConnectInfo.channel = 0;
                            p2pConnectInfo.dev_id = ApiClient.getInstance().getDevId(response.node_id, p2pConnectInfo.umid, p2pConnectInfo.channel);
                            AlarmOpenTask bindTask = new AlarmOpenTask(GoSee09AddDeviceActivity.this, token, p2pConnectInfo, new Handler());
                            bindTask.start();
                        }
                    }
                }
                dismissProgressDialog();
                showToast2(top.kdzn.gosee.android.R.string.s_add_success);
                // 通知列表刷新
                org.greenrobot.eventbus.EventBus.getDefault().post(new DevListChangedEvent());
                // Unlike the IP path, a UID add opens the home screen before closing this one.
                startActivity(new Intent(getActivity(), GoSee09MainHomeActivity.class));
                finish(); // 关闭
            }

            @Override
            public void onError(Integer ret) {
                dismissProgressDialog();
                showToast2(ret);
            }

            @Override
            public void onFailure(Integer ret, String phoneNumber) {
                // Unlike the IP path, only the add_failed409 code shows a message, masked the same
                // way as in onAddClicked; any other failure closes the indicator with no message.
                dismissProgressDialog();
                if (ret == top.kdzn.gosee.android.R.string.add_failed409) {
                    String privacyPhone;
                    if (phoneNumber.contains("@")) {
                        privacyPhone = phoneNumber.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1************$3$4");
                    } else {
                        privacyPhone = phoneNumber.replaceAll("\\d{4}(\\d{4})$", "****$1");
                    }
                    showToastText(getString(ret, privacyPhone));
                }
            }
        });
    }

    /**
     * Swaps the UID and IP layouts along with the mode; the scan icon is visible only in UID mode
     * because a scan fills the UID field.
     */
    public final void toggleConnectMode() {
        if (connectMode == modeUid) {
            connectMode = modeIpAddress;
            uidLayout.setVisibility(View.GONE);
            ipLayout.setVisibility(View.VISIBLE);
            scanIcon.setVisibility(View.GONE);
        } else if (connectMode == modeIpAddress) {
            connectMode = modeUid;
            uidLayout.setVisibility(View.VISIBLE);
            ipLayout.setVisibility(View.GONE);
            scanIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the cloud whether the UID is registered, then either rejects it or goes on to
     * addP2pDevice. The Handler is created on the calling thread, so this must run on a thread
     * with a Looper, such as the main thread.
     */
    @SuppressLint("HandlerLeak")
    public final void queryUidRegistration(final String pUID) {
        ApiClient apiClient = ApiClient.getInstance();
        // The request JSON is built by string concatenation, so pUID goes into it exactly as
        // given.
        String sendCloudJsonStr = "{ \"uid\":\"" + pUID + "\"}";
        Logger.debug("queryImgByIds sendCloudJsonStr: " + sendCloudJsonStr);
        apiClient.requestCloudApi("1.0.1", "/iot/uid/reg/query", sendCloudJsonStr, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResponseNewBaseDictionary responseBody = (ResponseNewBaseDictionary) msg.obj;
                // A missing response, a code other than 200 or empty data all let the add go ahead
                // as if the UID were not registered.
                if (responseBody == null || responseBody.code != 200 || TextUtils.isEmpty(responseBody.data.toString())) {
                    addP2pDevice(pUID);
                } else {
                    Logger.info("/iot/uid/reg/query", responseBody.data.toString());

                    try {
                        // Only the first parsed entry is examined; an empty list, or a first entry
                        // whose dk is empty, goes on to the add.
                        List<QueryUidInfo> groups = JSON.parseArray(responseBody.data.toString(), QueryUidInfo.class);
                        // a registered device key that differs from the app's one is rejected
                        if (!(groups.size() == 0) && !TextUtils.isEmpty(groups.get(0).dk) && !AppConfig.deviceKey.equals(groups.get(0).dk)) {
                            String res = getString(top.kdzn.gosee.android.R.string.device_auth_failed);
                            showToastText(res);
                            dismissProgressDialog();
                        } else {
                            addP2pDevice(pUID);
                        }
                    } catch (JSONException e) {
                        // A malformed list closes the indicator with no message and does not add
                        // the device.
                        e.printStackTrace();
                        dismissProgressDialog();
                    }
                }
            }
        });
    }

    /**
     * Reads the device's stored credentials from the property service before a UID add. The
     * loading indicator stays up during the check and is closed here on an error or mismatch, or
     * later by addP2pDevice.
     */
    public final void verifyDevicePassword(final String uid, final String username, final String password) {
        ThingProperty thingProperty = new ThingProperty();
        thingProperty.setUid(uid);
        ThingService.getThingProperty(thingProperty, new Callback.ResultCallback<PropertyData, Integer>() {

            @Override
            public void onError(Integer ret) {
                // Any error stops the add; only code 4001 also shows a toast, and any other code
                // closes the indicator with no message.
                dismissProgressDialog();
                //验证失败
                if (ret == 4001) {
                    showToast2(top.kdzn.gosee.android.R.string.offlines_);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(PropertyData response) {
                // The check runs only when both a stored password and a stored user are present;
                // if either is missing, the add goes ahead with no comparison.
                if (response.dev_pwd != null && !TextUtils.isEmpty(response.dev_pwd.value) &&
                        response.dev_user != null && !TextUtils.isEmpty(response.dev_user.value)) {
                    // The log writes a fixed mask in place of the password.
                    Logger.info("getThingProperty", "pass=: ***");
                    try {
                        // Only the stored password is decrypted; the user name is compared as
                        // stored, and both must match the typed values exactly, including case.
                        String vDecryptPass = new AesDecryptor().decrypt(response.dev_pwd.value);
                        if (password.equals(vDecryptPass) && username.equals(response.dev_user.value)) {
                            addP2pDevice(uid);
                        } else {
                            dismissProgressDialog();
                            showToast2(top.kdzn.gosee.android.R.string.s_NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
                        }
                    } catch (Exception e) {
                        // A decryption failure is shown to the user as the same wrong user or
                        // password message as a mismatch.
                        dismissProgressDialog();
                        showToast2(top.kdzn.gosee.android.R.string.s_NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
                        Logger.error("AesManager", "AesManager().decrypt error!!!");
                    }
                } else {
                    addP2pDevice(uid);
                }
            }
        });
    }

    /**
     * Deactivates all nine labels, activates the one with viewId and parses its text into
     * channelNumber, so the highlighted label and the number cannot disagree after this call.
     */
    public final void selectChannelView(int viewId) {
        channel1Text.setActivated(false);
        channel4Text.setActivated(false);
        channel8Text.setActivated(false);
        channel16Text.setActivated(false);
        channel25Text.setActivated(false);
        channel36Text.setActivated(false);
        channel64Text.setActivated(false);
        channel128Text.setActivated(false);
        channel9Text.setActivated(false);

        TextView text = findViewById(viewId);
        text.setActivated(true);
        // The label must hold a plain integer such as "16"; any other text makes parseInt throw
        // NumberFormatException.
        channelNumber = Integer.parseInt(text.getText().toString());
    }

    /**
     * Maps a count from a scan or local search to its label. Counts other than 1, 4, 8, 9, 16, 25,
     * 36, 64 and 128 fall through and change nothing.
     */
    public final void selectChannelByNumber(int channels) {
        switch (channels) {
            case 1:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_1);
                break;
            case 4:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_4);
                break;
            case 8:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_8);
                break;
            case 16:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_16);
                break;
            case 25:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_25);
                break;
            case 36:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_36);
                break;
            case 64:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_64);
                break;
            case 128:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_128);
                break;
            case 9:
                selectChannelView(top.kdzn.gosee.android.R.id.id__channel_9);
                break;
        }

    }
}
