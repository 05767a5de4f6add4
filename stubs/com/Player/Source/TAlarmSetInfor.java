// Stand-in for the camera maker's SDK alarm-arming record (com.Player.Source.TAlarmSetInfor).
package com.Player.Source;

import java.lang.reflect.Field;

public class TAlarmSetInfor {
    public int bIfSetAlarm;

    /** Takes the cloud's alarm-settings entry; its public int field of the same name is copied. */
    public static TAlarmSetInfor toTAlarmSetInfor(Object dev) {
        TAlarmSetInfor info = new TAlarmSetInfor();
        try {
            Field f = dev.getClass().getField("bIfSetAlarm");
            info.bIfSetAlarm = f.getInt(dev);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            info.bIfSetAlarm = 0;
        }
        return info;
    }
}
