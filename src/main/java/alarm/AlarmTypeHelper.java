/*
 * Maps an alarm event code to a display string by index: code 33 picks entry 1 and any other code
 * picks entry 0. getAlarmType uses a cached copy of R.array.alarms, while getAlarmTypeName reads
 * R.array.alarms1 again on every call.
 */
package alarm;

import android.app.Application;
import android.content.Context;

import top.kdzn.gosee.android.R;

/**
 * Alarm event code to display name, an entry of R.array.alarms/alarms1 (the screens' type filters
 * offer those entries). Only event 33 (human detection) is known; the alarm list shows every other
 * event as motion detection, and so does this.
 */
public class AlarmTypeHelper {
    private static String[] names;

    public static void init(Application application) {
        names = application.getResources().getStringArray(R.array.alarms);
    }

    public static String getAlarmType(Context context, int alarmEvent) {
        // Fills the cache from the given context when init has not run; for example, event 7 then
        // returns names[0].
        if (names == null) {
            names = context.getResources().getStringArray(R.array.alarms);
        }
        return names[alarmEvent == 33 ? 1 : 0];
    }

    public static String getAlarmTypeName(Context context, int alarmEvent) {
        return context.getResources().getStringArray(R.array.alarms1)[alarmEvent == 33 ? 1 : 0];
    }
}
