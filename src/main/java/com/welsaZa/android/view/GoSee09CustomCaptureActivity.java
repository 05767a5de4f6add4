/*
 * Runs a barcode scan with the embedded ZXing CaptureManager wrapped around the bound barcode
 * view. initData creates the manager from the launching Intent and starts decoding. Resume, pause,
 * destroy, permission results and state saving are each passed on to the manager after super,
 * which ties the camera to the activity lifecycle. A flash button switches the torch and keeps its
 * own on/off flag. A second button drops the scan and opens the manual add-device screen.
 */
package com.welsaZa.android.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.welsaZa.android.view.dvr.add.GoSee09AddDeviceActivity;

import androidx.annotation.NonNull;

import util.Logger;

import top.kdzn.gosee.android.R;

public class GoSee09CustomCaptureActivity extends GoSee09WithBackActivity {

    /**
     * Filled by the binding class. It must be set before initData because the CaptureManager wraps
     * it.
     */
    public DecoratedBarcodeView barcodeView;

    public ViewfinderView viewfinderView;

    public TextView otherWayButton;


    public CaptureManager captureManager;
    /**
     * Local record of the torch state, starting off; only toggleFlash changes it.
     */
    public boolean flashOn = false;


    @Override
    public int getLayoutId() {
        return R.layout.gosee09_activity_custom_capture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        captureManager = new CaptureManager(this, barcodeView);
        // Scan settings come from the launching Intent and savedInstanceState; decode then waits
        // for one result.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
        Logger.log("hasFlash: " + hasFlash());
        // Callers pass the extra hideOtherWay=true to hide the manual-add button; when the extra
        // is absent it defaults to false and the button stays visible.
        if(getIntent().getBooleanExtra("hideOtherWay", false)){
            otherWayButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key that the barcode view handles is consumed there; any other key falls through to
        // the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


    public final boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void toggleFlash() {
        // On a device without the camera-flash feature a toast is shown and flashOn stays
        // unchanged.
        if (!hasFlash()) {
            Toast.makeText(this, R.string.offlines_, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each call flips flashOn and sends the matching torch command, so the flag and the torch
        // switch together.
        if (!flashOn) {
            flashOn = true;
            barcodeView.setTorchOn();
        } else {
            flashOn = false;
            barcodeView.setTorchOff();
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__bt_flash:  //灯光
                toggleFlash();
                break;
            case R.id.tsid0723_bt_other_add_way:
                // The dev_type extra is passed on, defaulting to 2 when missing. finish then takes
                // the scanner off the back stack.
                GoSee09AddDeviceActivity.startActivityWithDeviceType(this, getIntent().getIntExtra("dev_type", 2));
                finish();
                break;
        }
    }
}
