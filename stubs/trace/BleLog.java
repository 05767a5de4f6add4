// Stands in for ViseLog (not served), under the name the screens use: writes to Android's log.
package trace;

import android.util.Log;

public class BleLog {

    public static final String TAG = "BLE";

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
