// Stand-in for the camera maker's cloud client: one node of the account's device list (com.Player.web.response.DevItemInfo).
package com.Player.web.response;

import java.io.Serializable;

public class DevItemInfo implements Serializable {
    public String node_id;
    // "0" for a top node, else the node id of the DVR this channel belongs to
    public String parent_node_id;
    public String node_name;
    // 1 DVR (its channels are nodes of type 2 below it), 2 camera
    public int node_type;
    public int dev_type;
    public int vendor_id;
    public String umid;
    public String ip;
    public int port;
    public String dev_user;
    public String dev_passwd;
    public int dev_ch_num;
    public int dev_ch_no;
    public int dev_stream_no;
    public String dev_id;
    public String conn_params;
    // the owner's account (lower case)
    public String share_sou;
    // cloud storage bought: 1, else 0
    public int oss;
    // 4G plan: 0 not activated, 1 expired, 2 in use
    public int recharge_status;
    public String combo_name;
    public String server_start_time;
    public String server_end_time;

    /** The connection string that the device side (SLinkLibProtocol, TDevNodeInfor) reads. */
    public static String toConnectParams(int vendorId, String umid, String ip, int port, String user, String pwd,
                                         int chNum, int chNo, int streamNo) {
        return "vendor=" + vendorId + "&umid=" + umid + "&ip=" + ip + "&port=" + port + "&user=" + user
                + "&pwd=" + pwd + "&ch_num=" + chNum + "&ch=" + chNo + "&stream=" + streamNo;
    }
}
