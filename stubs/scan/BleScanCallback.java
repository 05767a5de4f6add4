// Stands in for vise BaseBle's IScanCallback (not served): what a scan reports to a screen.
package scan;

import com.vise.baseble.model.BluetoothLeDevice;

import scanresult.BleScanResult;

public interface BleScanCallback {
    void onDeviceFound(BluetoothLeDevice device);

    void onScanFinish(BleScanResult result);

    void onScanTimeout();
}
