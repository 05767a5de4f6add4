// Stand-in for the camera maker's cloud client: the header of a cloud reply (com.Player.web.websocket.Header).
package com.Player.web.websocket;

import java.io.Serializable;

public class Header implements Serializable {
    // result code, 200 = done; op and code carry the same value for the callers that read those names
    public int e;
    public int op;
    public int code;

    public Header(int e) {
        this.e = op = code = e;
    }
}
