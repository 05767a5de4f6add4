// Stand-in for the camera maker's cloud client: a device's online state (com.Player.web.response.DevState).
package com.Player.web.response;

public class DevState {
    // the device's umid
    public String dev_id;
    // 1 online, 0 offline
    public int state;
}
