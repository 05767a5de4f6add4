package alarm;

import android.app.Application;
import android.content.Context;

import top.kdzn.gosee.android.R;

/**
 * Alarm event code to display name. The names are the entries of R.array.alarms and alarms1, in
 * their order, so the screens' type filters (which offer those entries) match them.
 */
public class AlarmTypeHelper {
    // event codes in the order of the arrays: motion, human, vehicle, video blind, video loss, external
    public static final int[] EVENTS = {2, 33, 34, 4, 3, 1};

    private static String[] names;

    public static void init(Application application) {
        names = application.getResources().getStringArray(R.array.alarms);
    }

    /** The name of R.array.alarms; an unknown code counts as motion detection. */
    public static String getAlarmType(Context context, int alarmEvent) {
        if (names == null) {
            names = context.getResources().getStringArray(R.array.alarms);
        }
        return names[index(alarmEvent)];
    }

    /** The name of R.array.alarms1. */
    public static String getAlarmTypeName(Context context, int alarmEvent) {
        return context.getResources().getStringArray(R.array.alarms1)[index(alarmEvent)];
    }

    private static int index(int alarmEvent) {
        for (int i = 0; i < EVENTS.length; i++) {
            if (EVENTS[i] == alarmEvent) {
                return i;
            }
        }
        return 0;
    }
}
