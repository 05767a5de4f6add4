// Stand-in for the camera maker's SDK alarm-arming record (com.Player.Source.TAlarmSetInfor).
package com.Player.Source;

import com.Player.web.response.ResponseQueryAlarmSettings;

public class TAlarmSetInfor {
    public int bIfSetAlarm;

    public static TAlarmSetInfor toTAlarmSetInfor(ResponseQueryAlarmSettings.Dev dev) {
        TAlarmSetInfor info = new TAlarmSetInfor();
        info.bIfSetAlarm = dev.bIfSetAlarm;
        return info;
    }
}
