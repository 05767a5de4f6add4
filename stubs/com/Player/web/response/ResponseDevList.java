// Stand-in for the camera maker's cloud client: the device-list reply (com.Player.web.response.ResponseDevList).
package com.Player.web.response;

import com.Player.web.websocket.Header;

import java.util.List;

public class ResponseDevList {
    public Header h;
    public Body b;

    public static class Body {
        public List<DevItemInfo> nodes;
    }
}
