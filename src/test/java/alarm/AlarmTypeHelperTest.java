package alarm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import top.kdzn.gosee.android.R;

/** The alarm lists filter by the names of R.array.alarms/alarms1, so each event's name must be one of them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlarmTypeHelperTest {

    @Test
    public void eventNamesAreTheFilterEntries() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmTypeHelper.init(app);
        String[] alarms = app.getResources().getStringArray(R.array.alarms);
        String[] alarms1 = app.getResources().getStringArray(R.array.alarms1);
        for (int i = 0; i < AlarmTypeHelper.EVENTS.length; i++) {
            assertEquals(alarms[i], AlarmTypeHelper.getAlarmType(app, AlarmTypeHelper.EVENTS[i]));
            assertEquals(alarms1[i], AlarmTypeHelper.getAlarmTypeName(app, AlarmTypeHelper.EVENTS[i]));
        }
        // GoSee09AlarmAdapter shows the human icon for event 33
        assertEquals("Human detection", AlarmTypeHelper.getAlarmTypeName(app, 33));
    }
}
