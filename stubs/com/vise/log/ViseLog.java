// Stands in for ViseLog (not served): writes through the app's Logger (its printers, e.g. the
// BLE FileTree that GoSee09Application adds).
package com.vise.log;

import util.Logger;

public class ViseLog {

    public static final String TAG = "BLE";

    public static void i(String message) {
        Logger.info(TAG, message);
    }
}
