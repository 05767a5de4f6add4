/*
 * Formats dates with two shared patterns and turns a count of seconds into clock text.
 */
package util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text.
 */
public class DateFormatter {

    /**
     * This pattern has month and day only, for example "03-15". DATE_FORMAT adds the year.
     */
    public static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat("MM-dd", Locale.getDefault());

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static String format(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Seconds of the day as "HH:mm", e.g. 3600 gives "01:00".
     */
    public static String formatTime(int seconds) {
        // Seconds are dropped rather than rounded, so 3725 gives "01:02". Values of 24 hours or
        // more give hours of 24 and up.
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds / 60 % 60);
    }
}
