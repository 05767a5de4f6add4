// Stands in for vise BaseBle's BluetoothLeDevice (not served): a device seen in a BLE scan.
// Parcelable, since the screens pass it in an Intent.
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps an Android BluetoothDevice, forwarding its name and address, and parcels only that device
 * so the wrapper can travel in an Intent.
 */
public class BluetoothLeDevice implements Parcelable {

    final BluetoothDevice device;

    public BluetoothLeDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    @SuppressWarnings("MissingPermission")
    public String getName() {
        return device.getName();
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public String toString() {
        return getName() + " " + getAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
    }

    public static final Creator<BluetoothLeDevice> CREATOR = new Creator<BluetoothLeDevice>() {
        @Override
        public BluetoothLeDevice createFromParcel(Parcel source) {
            return new BluetoothLeDevice(source.readParcelable(BluetoothDevice.class.getClassLoader()));
        }

        @Override
        public BluetoothLeDevice[] newArray(int size) {
            return new BluetoothLeDevice[size];
        }
    };
}
