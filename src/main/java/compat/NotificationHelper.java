/*
 * Returns a new NotificationChannel from the id, name and importance given; callers must run where
 * that class exists.
 */
package compat;

import android.app.NotificationChannel;

/**
 * Notification calls of API 26 and up.
 */
public class NotificationHelper {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
