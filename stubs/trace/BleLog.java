// Stands in for ViseLog (not served), under the name the screens use: writes through the app's
// Logger (its printers, e.g. the BLE LogPrinter that GoSee09Application adds).
package trace;

import util.Logger;

public class BleLog {

    public static final String TAG = "BLE";

    public static void info(String message) {
        Logger.info(TAG, message);
    }
}
