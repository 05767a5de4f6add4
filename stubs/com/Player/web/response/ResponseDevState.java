// Stand-in for the camera maker's cloud client: the device-state reply (com.Player.web.response.ResponseDevState).
package com.Player.web.response;

import com.Player.web.websocket.Header;

import java.util.List;

public class ResponseDevState {
    public Header h;
    public Body b;

    public static class Body {
        public List<DevState> devs;
    }
}
