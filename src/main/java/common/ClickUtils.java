/*
 * Keeps the last tapped view id and time in static fields shared by every caller, so each
 * isFastClick call both tests a tap and records it.
 */
package common;

import android.os.SystemClock;

/**
 * Drops repeated taps.
 */
public class ClickUtils {

    public static int lastId;
    public static long lastTime;

    /** True when the same view was tapped less than intervalMs ago. */
    public static boolean isFastClick(int viewId, long intervalMs) {
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // Example: with interval 500, taps on view 7 at 1000 and 1300 ms give false and then true.
        boolean fast = viewId == lastId && now - lastTime < intervalMs;
        lastId = viewId;
        lastTime = now;
        return fast;
    }
}
