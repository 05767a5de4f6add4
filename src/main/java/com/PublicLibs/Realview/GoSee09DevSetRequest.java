/*
 * Builds one add-or-change request. Either start from an existing node with setPlayNode and adjust
 * it, or fill a new node with setUidDeviceParams (connect by device id) or setIpDeviceParams
 * (connect by address). Then add the type, product key, flag and add mode with their setters. Each
 * setter only overwrites its own fields, so values from earlier calls remain.
 */
package com.PublicLibs.Realview;

/**
 * What the device operations send to the cloud to add or change a device node. The field names are
 * those of the cloud's device list (node_type 1 DVR, 2 camera).
 */
public class GoSee09DevSetRequest {
    /**
     * Null until setPlayNode is called.
     */
    public GoSee09PlayNode playNode;
    public String node_id;
    public int node_type;
    public String node_name;
    public int dev_type;
    public int vendor_id;
    // 0 by IP address, 2 by device id (umid)
    public int conn_mode;
    public String umid;
    public String ip;
    public int port;
    public String dev_user;
    public String dev_passwd;
    public int dev_ch_num;
    public int dev_ch_no;
    public int dev_stream_no;
    public String product_key;
    public int flag;
    public int add_mode;

    /** Starts from the node's current settings, e.g. to rename it. */
    public void setPlayNode(GoSee09PlayNode node) {
        playNode = node;
        // Copies every connection field, so a rename only needs setDevName afterwards;
        // product_key, flag and add_mode are not copied and keep their defaults.
        node_id = node.getNodeId();
        node_type = node.node_type;
        node_name = node.getName();
        dev_type = node.dev_type;
        vendor_id = node.getVendorId();
        conn_mode = node.getConnMode();
        umid = node.umid;
        ip = node.getIp();
        port = node.getPort();
        dev_user = node.getDev_user();
        dev_passwd = node.getDev_passaword();
        dev_ch_num = node.dev_ch_num;
        dev_ch_no = node.dev_ch_no;
        dev_stream_no = node.getDev_stream_no();
    }

    /**
     * Sets up a node that connects by device id: conn_mode becomes 2, and ip and port keep
     * whatever they held before.
     */
    public void setUidDeviceParams(int nodeType, String name, String user, String password, String umid, int chNum,
                                   int chNo, int streamNo) {
        node_type = nodeType;
        node_name = name;
        dev_user = user;
        dev_passwd = password;
        conn_mode = 2;
        this.umid = umid;
        dev_ch_num = chNum;
        dev_ch_no = chNo;
        dev_stream_no = streamNo;
    }

    /**
     * Same as setUidDeviceParams; setDeviceInfo below is a third name for it.
     */
    public void setNodeInfo(int nodeType, String name, String user, String password, String umid, int chNum, int chNo,
                            int streamNo) {
        setUidDeviceParams(nodeType, name, user, password, umid, chNum, chNo, streamNo);
    }

    public void setDeviceInfo(int nodeType, String name, String user, String password, String umid, int chNum,
                              int chNo, int streamNo) {
        setUidDeviceParams(nodeType, name, user, password, umid, chNum, chNo, streamNo);
    }

    public void setIpDeviceParams(int nodeType, String name, String user, String password, int chNum, int chNo,
                                  int streamNo, String ip, int port) {
        // Fills the shared fields with an empty umid and then overwrites conn_mode. The order
        // matters, because setUidDeviceParams sets conn_mode to 2.
        setUidDeviceParams(nodeType, name, user, password, "", chNum, chNo, streamNo);
        conn_mode = 0;
        this.ip = ip;
        this.port = port;
    }

    public void setDevType(int devType) {
        dev_type = devType;
    }

    public void setDevName(String name) {
        node_name = name;
    }

    public void setProductKey(String productKey) {
        product_key = productKey;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setAddMode(int addMode) {
        add_mode = addMode;
    }

    public String getUmid() {
        return umid;
    }

    public String getUser() {
        return dev_user;
    }

    /**
     * getPasswd and getPassword both return dev_passwd.
     */
    public String getPasswd() {
        return dev_passwd;
    }

    public String getPassword() {
        return dev_passwd;
    }

    public String getDevName() {
        return node_name;
    }
}
