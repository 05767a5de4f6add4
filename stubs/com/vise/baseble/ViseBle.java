// Stands in for vise BaseBle's ViseBle (not served): scanning through Android's
// BluetoothLeScanner and one GATT connection per device.
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance keeps a DeviceMirror per device address; connect overwrites any stored
 * mirror for that address and needs init called first for its context.
 */
public class ViseBle {

    static final ViseBle INSTANCE = new ViseBle();

    Context context;
    final Map<String, DeviceMirror> mirrors = new HashMap<>();

    public static ViseBle getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startScan(ScanCallback scanner) {
        scanner.start(BluetoothAdapter.getDefaultAdapter());
    }

    public void stopScan(ScanCallback scanner) {
        scanner.stop();
    }

    public void connect(BluetoothLeDevice device, DeviceMirror.Callback callback) {
        DeviceMirror mirror = new DeviceMirror(device, callback);
        mirrors.put(device.getAddress(), mirror);
        mirror.connect(context);
    }

    public DeviceMirror getDeviceMirror(BluetoothLeDevice device) {
        return device == null ? null : mirrors.get(device.getAddress());
    }

    public void disconnect(BluetoothLeDevice device) {
        DeviceMirror mirror = mirrors.remove(device.getAddress());
        if (mirror != null) {
            mirror.disconnect();
        }
    }
}
