// Stand-in for the camera maker's cloud client: a reply that carries only its result (com.Player.web.response.ResponseCommon).
package com.Player.web.response;

import com.Player.web.websocket.Header;

public class ResponseCommon {
    public Header h;
    public Header header;

    public ResponseCommon(int code) {
        h = header = new Header(code);
    }
}
