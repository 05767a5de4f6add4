/*
 * Maps a two-letter country to its dialling code by searching the table. "86" is the answer when
 * no entry matches.
 */
package util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The dialling code of the phone's country (from the SIM, else the locale), without "+".
 */
public class AreaCodeUtils {
    // country and code of each entry of the area code list
    private static final String CODES = "CN86 US1 CA1 RU7 EG20 ZA27 GR30 NL31 BE32 FR33 ES34 IT39 CH41 GB44 SE46 "
            + "NO47 PL48 DE49 MX52 BR55 MY60 AU61 ID62 PH63 NZ64 SG65 TH66 JP81 KR82 VN84 TR90 IN91 PK92 PT351 "
            + "HK852 MO853 TW886 SA966 AE971";

    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager, or an empty SIM country, falls back to the locale's country.
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Each entry is a two-letter country code followed directly by its dialling code.
        for (String entry : CODES.split(" ")) {
            // The length check rejects an empty or longer country, which would otherwise match by
            // prefix. For example, "us" becomes "US", which matches "US1" and gives "1".
            if (entry.startsWith(country.toUpperCase(Locale.US)) && country.length() == 2) {
                return entry.substring(2);
            }
        }
        // This covers countries missing from the table and countries that could not be read.
        return "86";
    }
}
