/*
 * Each check must match the whole string, so null, spaces, a leading plus or an included country
 * code all give false.
 */
package util;

/**
 * Tells the region of a phone number typed without its country code.
 */
public class PhoneRegionUtil {

    /** Mainland China mobile: 11 digits starting with 13 to 19. */
    public static boolean isMainlandPhone(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /** Hong Kong mobile: 8 digits starting with 5, 6 or 9. */
    public static boolean isHongKongPhone(String number) {
        return number != null && number.matches("[569]\\d{7}");
    }
}
