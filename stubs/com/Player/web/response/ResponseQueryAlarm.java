// Stand-in for the camera maker's cloud client: the alarm-list reply (com.Player.web.response.ResponseQueryAlarm).
package com.Player.web.response;

import com.Player.web.websocket.Header;

public class ResponseQueryAlarm {
    // h/b and header/data are the same reply under the two names the callers read
    public Header h;
    public Body b;
    public Header header;
    public Body data;

    public static class Body {
        public AlarmInfo[] alarms;
    }
}
