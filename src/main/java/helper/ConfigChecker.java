/*
 * Answers build-level feature questions and reads the phone's current Wi-Fi address and the
 * privacy text from resources.
 */
package helper;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Locale;

import top.kdzn.gosee.android.R;

/**
 * What this build of the app offers, and the phone's own network address.
 */
public class ConfigChecker {

    /** Phone-number accounts (login, register, reset by SMS code) are offered by this cloud. */
    public static boolean isConfigured(Context context) {
        // Always true, so phone-number account flows are always shown.
        return true;
    }

    /** The phone's Wi-Fi IPv4 address as a.b.c.d, or null when it has none. */
    public static String getIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service or connection info counts as address 0, which the next check
        // turns into null.
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    /** The text of the first-start privacy dialog. */
    public static CharSequence getPrivacyText(Context context) {
        return context.getString(R.string.privacy_s_text);
    }
}
