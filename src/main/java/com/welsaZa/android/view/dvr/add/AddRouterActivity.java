/*
 * Adds a device by name and serial number, where the serial can be typed or filled in by scanning
 * a QR code. The add button checks the serial first and then the name. It sends a request with
 * fixed device type 201, add mode 1 and the default credentials through DeviceOperation.addDevice.
 * On success it broadcasts DevListChangedEvent, opens the home screen and closes. The scan button
 * first obtains camera permission and then starts the scanner, whose result arrives in
 * onActivityResult and replaces the serial field text.
 */
package com.welsaZa.android.view.dvr.add;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.Player.web.response.ResponseAddNodeBody;
import com.PublicLibs.Realview.GoSee09DevSetRequest;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.welsaZa.android.view.GoSee09CustomCaptureActivity;
import com.welsaZa.android.view.GoSee09MainHomeActivity;
import com.welsaZa.android.view.GoSee09WithBackActivity;

import util.Logger;
import permission.PermissionCallback;
import core.Callback;
import core.DeviceOperation;
import org.greenrobot.eventbus.EventBus;
import top.kdzn.gosee.android.R;
import event.DevListChangedEvent;

import java.util.ArrayList;
import java.util.List;

public class AddRouterActivity extends GoSee09WithBackActivity {

    public EditText nameInput;
    public EditText snInput;
    /**
     * Default credentials placed into every add request; this screen has no way to change them.
     */
    public String username = "admin";
    public String password = "";
    public List<String> devices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_router;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        super.bindViews(savedInstanceState);
        nameInput = findViewById(R.id.et_name);
        snInput = findViewById(R.id.et_sn);
        findViewById(R.id.btn_add).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_add_scan).setOnClickListener(this::onViewClicked);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        return super.isIntentValid(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK return here without reaching the superclass handler.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only scanner results are handled; a null parse result or null contents means nothing was
        // scanned.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult == null) {
                return;
            }
            final String result = scanResult.getContents();
            if (result == null) {
                return;
            }
            try {
                Logger.log(TAG, "解析成功------contents: " + result);
                // An empty scan leaves whatever the user already typed in the serial field.
                if (!TextUtils.isEmpty(result)) {
                    snInput.setText(result);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public static void launch(Context context) {
        Intent starter = new Intent(context, AddRouterActivity.class);
        context.startActivity(starter);
    }


    public static final int REQUEST_PERMISSION_CAMERA = 1000;
    public void onViewClicked(View v) {
        if (v.getId() == R.id.btn_add) {
            String name = nameInput.getText().toString();
            String sn = snInput.getText().toString();

            // The serial is checked before the name, so with both empty the user is prompted for
            // the serial.
            if (TextUtils.isEmpty(sn)) {
                showToast2(R.string.input_sn);
                return;
            }
            if (TextUtils.isEmpty(name)) {
                showToast2(R.string.input_name);
                return;
            }
            showLoading2();
            GoSee09DevSetRequest request = new GoSee09DevSetRequest();
            // Name, username, password and serial go into the node info together with fixed
            // numeric values.
            request.setNodeInfo(2, name, username, password, sn, 1, 1, 1);
            request.setDevType(201);
            request.setAddMode(1);
            // Every callback outcome dismisses the progress dialog opened by showLoading2.
            DeviceOperation.addDevice(this, request, new Callback.AddCallback<ResponseAddNodeBody, Integer, String>() {
                @Override
                public void onError(Integer errorResId) {
                    dismissProgressDialog();
                    showToast2(errorResId);
                }

                @Override
                public void onFailure(Integer errorResId, String errorMsg) {
                    dismissProgressDialog();
                    // Only the add_failed409 code shows a message, with the account text masked;
                    // other failure codes just close the dialog.
                    if (errorResId == R.string.add_failed409) {
                        if (errorMsg.contains("@"))
                            errorMsg = errorMsg.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)", "$1************$3$4");
                        else
                            errorMsg = errorMsg.replaceAll("(\\d{5})\\d{4}(\\d{4})", "$1****$2");
                        showToastText(getString(errorResId, errorMsg));
                    }
                }

                @Override
                public void onSuccess(ResponseAddNodeBody result) {
                    dismissProgressDialog();
                    showToast2(R.string.s_add_success);
                    // Tells other subscribers that the device list changed before this screen goes
                    // to the home activity.
                    EventBus.getDefault().post(new DevListChangedEvent());
                    startActivity(new Intent(getActivity(), GoSee09MainHomeActivity.class));
                    finish();
                }
            });
        }
        else if (v.getId() == R.id.btn_add_scan) {
            // A true return opens the scanner at once; otherwise the callback opens it when
            // permission is granted or shows a toast when it is denied.
            if(checkOrRequestPermissions(R.string.permissions_s_desc, REQUEST_PERMISSION_CAMERA, new PermissionCallback() {
                @Override
                public void onPermissionsDenied(int requestCode, List<String> perms) {
                    showToastText(getString(R.string.permission_s_camrea));
                }

                @Override
                public void onPermissionsGranted(int requestCode, List<String> perms) {
                    openScanner();
                }
            }, Manifest.permission.CAMERA))
            openScanner();
        }
    }

    public void openScanner() {
        // Limits scanning to QR codes with the custom capture screen and passes device type 201,
        // the same type the add request uses; the result comes back under
        // IntentIntegrator.REQUEST_CODE.
        new IntentIntegrator(getActivity())
                .setCaptureActivity(GoSee09CustomCaptureActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .addExtra("dev_type", 201)
                .setPrompt("")
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(true)
                .initiateScan();
    }
}
