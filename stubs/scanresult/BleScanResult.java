// Stands in for vise BaseBle's BluetoothLeDeviceStore (not served): the devices a scan found.
package scanresult;

import com.vise.baseble.model.BluetoothLeDevice;

import java.util.LinkedHashMap;
import java.util.Map;

public class BleScanResult {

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
        return "BleScanResult" + devices.values();
    }
}
