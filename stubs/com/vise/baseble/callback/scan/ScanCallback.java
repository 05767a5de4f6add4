// Stands in for vise BaseBle's ScanCallback (not served): one scan through Android's
// BluetoothLeScanner that reports each new device once and ends after a timeout.
package com.vise.baseble.callback.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

/**
 * Each start cancels any running scan, clears the found devices and sets a fixed 20-second
 * timeout, which stops the scan and reports the found store, or a timeout when it is empty.
 */
@SuppressWarnings("MissingPermission")
public class ScanCallback extends android.bluetooth.le.ScanCallback {

    public static final long SCAN_TIMEOUT = 20000;

    final IScanCallback callback;
    final Handler handler = new Handler(Looper.getMainLooper());
    BluetoothLeDeviceStore found = new BluetoothLeDeviceStore();
    BluetoothLeScanner scanner;

    final Runnable timeout = this::finish;

    public ScanCallback(IScanCallback callback) {
        this.callback = callback;
    }

    public void start(BluetoothAdapter adapter) {
        stop();
        found = new BluetoothLeDeviceStore();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(this);
        }
        handler.postDelayed(timeout, SCAN_TIMEOUT);
    }

    public void stop() {
        handler.removeCallbacks(timeout);
        if (scanner != null) {
            scanner.stopScan(this);
            scanner = null;
        }
    }

    void finish() {
        stop();
        if (found.isEmpty()) {
            callback.onScanTimeout();
        } else {
            callback.onScanFinish(found);
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        BluetoothLeDevice device = new BluetoothLeDevice(result.getDevice());
        if (found.add(device)) {
            callback.onDeviceFound(device);
        }
    }
}
