// Stand-in for the camera maker's cloud client: a share of a device node (com.Player.web.response.ShareDeviceBean).
package com.Player.web.response;

public class ShareDeviceBean {
    public String node_id;
    public String parent_node_id;
    public String node_name;
    public String share_to;
    public String share_from;
    public String share_time;
}
