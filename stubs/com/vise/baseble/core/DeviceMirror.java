// Stands in for vise BaseBle's DeviceMirror (not served): one GATT connection (Android's
// BluetoothGatt).
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.vise.baseble.model.BluetoothLeDevice;

/**
 * Wraps one BluetoothGatt link: a successful connect starts service discovery, and the callback
 * reports connected only once discovery succeeds. Any failure or disconnect closes the GATT and
 * reports whether an established link was lost. writeData needs connect to have run first, since
 * it reads the gatt field.
 */
@SuppressWarnings("MissingPermission")
public class DeviceMirror extends BluetoothGattCallback {

    public interface Callback {
        /** connected after the services are found; disconnected when an open link dropped. */
        void onConnectState(DeviceMirror mirror, boolean connected, boolean disconnected);

        void onWritten(DeviceMirror mirror, BluetoothGattCharacteristic characteristic);
    }

    final BluetoothLeDevice device;
    final Callback callback;
    BluetoothGatt gatt;
    boolean connected;

    public DeviceMirror(BluetoothLeDevice device, Callback callback) {
        this.device = device;
        this.callback = callback;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect(Context context) {
        gatt = device.getDevice().connectGatt(context, false, this);
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /** Writes the bytes to the first writable characteristic of the device's services. */
    public boolean writeData(byte[] data) {
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if ((characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    characteristic.setValue(data);
                    return gatt.writeCharacteristic(characteristic);
                }
            }
        }
        return false;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            boolean wasConnected = connected;
            connected = false;
            gatt.close();
            callback.onConnectState(this, false, wasConnected);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        connected = status == BluetoothGatt.GATT_SUCCESS;
        callback.onConnectState(this, connected, false);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onWritten(this, characteristic);
        }
    }
}
