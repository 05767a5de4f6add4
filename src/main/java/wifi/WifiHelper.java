/*
 * Wraps the system WifiManager, always looked up through the application context, to read the
 * current network's name and the nearby networks. getCurrentSsid builds a throwaway helper on each
 * call.
 */
package wifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi: the network it is on and the networks around it.
 */
public class WifiHelper {
    private final WifiManager wifi;

    private WifiHelper(Context context) {
        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiHelper create(Context context) {
        return new WifiHelper(context);
    }

    /** The name of the connected network without quotes, or "" when none. */
    public static String getCurrentSsid(Context context) {
        WifiInfo info = create(context).wifi.getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID();
        // Android reports "<unknown ssid>" when the name cannot be read, and that becomes "". A
        // name reported with quotes, such as "Home" in quotes, comes back as Home.
        return "<unknown ssid>".equals(ssid) ? "" : ssid.replace("\"", "");
    }

    /** The last scan's networks (a new scan is started), or null when Wi-Fi cannot be read. */
    public List<ScanResult> getScanResults() {
        try {
            // startScan only requests a scan, so the list returned is whatever the previous scan
            // found.
            wifi.startScan();
            return wifi.getScanResults();
        } catch (SecurityException e) {
            return null;
        }
    }
}
