/*
 * Runs a QR scanner screen on the ZXing embedded CaptureManager and turns a scanned device code
 * into a super password shown to the user. startScan launches this activity through
 * IntentIntegrator for QR formats, and initView wraps barcodeView in QrCaptureManager and starts
 * decoding. QrCaptureManager.returnResult hands the text to handleScanResult. That method decrypts
 * the text with QrDecryptor, parses the JSON into GoSee09DevQRCodeInfo and asks ApiClient for the
 * super password, whose reply arrives on a Handler. A result or error dialog follows, and closing
 * either resumes the camera and decoding. Lifecycle and permission callbacks are forwarded to
 * captureManager.
 */
package com.welsaZa.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.welsaZa.android.view.dvr.add.GoSee09ChooseAddDevActivity;
import com.welsaZa.android.webbean.GoSee09DevQRCodeInfo;

import androidx.annotation.NonNull;

import api.ApiClient;
import api.QrDecryptor;

import util.Logger;

import util.BackgroundRunner;

import dialog.ConfirmDialog;

import top.kdzn.gosee.android.R;

public class GoSee09ScanQRCodeActivity extends GoSee09WithBackActivity {

    /**
     * Created in initView; the lifecycle overrides below call it unguarded, so they rely on
     * initView having run.
     */
    public QrCaptureManager captureManager;
    public DecoratedBarcodeView barcodeView;
    public ViewfinderView viewfinderView;

    /**
     * Starts false and is flipped only by toggleFlash, which chooses torch on or off from it.
     */
    public boolean flashOn;

    /**
     * Asks the package manager whether the device reports a camera flash.
     */
    private boolean hasFlashFeature() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Asks for QR formats only, camera 0, a beep, a kept image of the code and an empty prompt;
     * these settings reach the scanner through the intent that initializeFromIntent reads.
     */
    public static void startScan(Activity activity) {
        new IntentIntegrator(activity)
                .setCaptureActivity(GoSee09ScanQRCodeActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setPrompt("")
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(true)
                .initiateScan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_scan_qrcode;
    }

    /**
     * Any id other than the flash and add-device buttons does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id__bt_flash) {
            toggleFlash();
        } else if (id == R.id.id__ib_add_dev) {
            GoSee09ChooseAddDevActivity.launch(getActivityContext());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        captureManager = new QrCaptureManager(this, barcodeView);
        // initializeFromIntent applies the scan settings from the launching intent, such as those
        // from startScan, and decode then waits for one code.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        Logger.debug("hasFlash: " + hasFlashFeature());
    }

    public void toggleFlash() {
        // Without a flash only the toast is shown and flashOn keeps its value.
        if (!hasFlashFeature()) {
            Toast.makeText(this, R.string.offlines_, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!flashOn) {
            flashOn = true;
            barcodeView.setTorchOn();
        } else {
            flashOn = false;
            barcodeView.setTorchOff();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // barcodeView sees key events first; the base class handles only those it does not
        // consume.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so captureManager can act on the camera permission result; the base class is
        // not called here.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets captureManager add its own state, which initializeFromIntent reads back from
        // savedInstanceState on the next create.
        captureManager.onSaveInstanceState(outState);
    }

    public class QrCaptureManager extends CaptureManager {

        public QrCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
            super(activity, barcodeView);
        }

        /**
         * Replaces the library's default result handling, so this activity stays open and deals
         * with the text itself. decode reads a single code per call, so scanning resumes only when
         * a dialog's buttons call decode again.
         */
        @Override
        public void returnResult(BarcodeResult rawResult) {
            String resultText = rawResult.getText();
            Logger.debug("rawResult.getText(): " + resultText);
            handleScanResult(resultText);
        }
    }

    /**
     * Any exception from decrypting, parsing, trimming the MAC or sending the request ends in the
     * catch, which hides loading and shows the parse error. A reply that fails the checks in
     * handleMessage leads to the same dialog.
     */
    @SuppressLint("HandlerLeak")
    public void handleScanResult(String qrAESResult) {
        showLoading();
        try {
            Logger.debug("dealScanResult result: " + qrAESResult);
            String result = QrDecryptor.decrypt(qrAESResult);
            Logger.debug("dealScanResult decryptResult: " + result);
            GoSee09DevQRCodeInfo resultInfo = BackgroundRunner.getGson().fromJson(result, GoSee09DevQRCodeInfo.class);
            // Dashes and colons are stripped, so "AA-BB:CC" becomes "AABBCC".
            String mac = resultInfo.getMac().replaceAll("-", "").replaceAll(":", "");
            ApiClient.getInstance().requestSuperPassword(resultInfo.getType(), mac,
                    resultInfo.getTime(), resultInfo.getEmail(),
                    resultInfo.getArea(), resultInfo.getPhone(), new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            hideLoading();
                            ResponseDeviceSuperPasswordInfo responseDeviceSuperPasswordInfo = (ResponseDeviceSuperPasswordInfo) msg.obj;
                            // The reply is used only when it and its h field are non-null, h.e
                            // equals 200 and b is non-null; anything else, including a null
                            // msg.obj, shows the parse error.
                            if (responseDeviceSuperPasswordInfo == null || responseDeviceSuperPasswordInfo.h == null
                                    || responseDeviceSuperPasswordInfo.h.e != 200
                                    || responseDeviceSuperPasswordInfo.b == null) {
                                showParseErrorDialog();
                                return;
                            }
                            showScanResultDialog(responseDeviceSuperPasswordInfo.b.super_password);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            showParseErrorDialog();
        }
    }

    /**
     * cancelable and outside-touch dismissal are off, so the user must press a button; both
     * buttons resume the preview and call decode to scan again.
     */
    public final void showParseErrorDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder()
                .setTitle(getString(R.string.scan_results_))
                .setMessage(getString(R.string.qr_code_s_parsing_error))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                barcodeView.resume();
                captureManager.decode();
            }

            @Override
            public void onCancel() {
                barcodeView.resume();
                captureManager.decode();
            }
        });
        confirmDialog.show(getDialogManager(), dialogTag);
    }

    /**
     * Shows the returned super password as the message; closing it restarts scanning the same way
     * as the error dialog.
     */
    public final void showScanResultDialog(String result){
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder()
                .setTitle(getString(R.string.scan_results_))
                .setMessage(result)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build();
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                barcodeView.resume();
                captureManager.decode();
            }

            @Override
            public void onCancel() {
                barcodeView.resume();
                captureManager.decode();
            }
        });
        confirmDialog.show(getDialogManager(), dialogTag);
    }

}
