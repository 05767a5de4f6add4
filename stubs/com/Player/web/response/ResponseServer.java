// Stand-in for the camera maker's cloud client: the server-info reply (com.Player.web.response.ResponseServer).
package com.Player.web.response;

import com.Player.web.websocket.Header;

public class ResponseServer {
    public Header h;
    public Body b;

    public static class Body {
        public String pay_ip;
        public int pay_port;
    }
}
