// Stand-in for the camera maker's cloud client: one account a device is shared with (com.Player.web.response.DevShareInfo).
package com.Player.web.response;

public class DevShareInfo {
    public String to_userid;
    public String share_time;
}
