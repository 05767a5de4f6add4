// Stand-in for the camera maker's cloud client: the alarm-push settings reply (com.Player.web.response.ResponseQueryAlarmSettings).
package com.Player.web.response;

import com.Player.web.websocket.Header;

public class ResponseQueryAlarmSettings {
    public Header h;
    public Body b;

    public static class Body {
        public Dev[] devs;
    }

    public static class Dev {
        public String dev_id;
        // 1 = alarm push on
        public int bIfSetAlarm;
    }
}
