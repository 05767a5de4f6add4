// Stands in for vise BaseBle's BluetoothLeDeviceStore (not served): the devices a scan found.
package com.vise.baseble.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class BluetoothLeDeviceStore {

    final Map<String, BluetoothLeDevice> devices = new LinkedHashMap<>();

    /** Returns false for a device already found. */
    public boolean add(BluetoothLeDevice device) {
        return devices.put(device.getAddress(), device) == null;
    }

    public boolean isEmpty() {
        return devices.isEmpty();
    }

    @Override
    public String toString() {
        return "BluetoothLeDeviceStore" + devices.values();
    }
}
