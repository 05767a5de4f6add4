// Stand-in for the camera maker's cloud client: the device super-password reply (com.Player.web.response.ResponseDeviceSuperPasswordInfo).
package com.Player.web.response;

import com.Player.web.websocket.Header;

public class ResponseDeviceSuperPasswordInfo {
    public Header h;
    public Body b;

    public static class Body {
        public String super_password;
    }
}
