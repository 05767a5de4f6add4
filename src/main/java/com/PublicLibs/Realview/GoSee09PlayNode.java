/*
 * Holds one device-list node built from the cloud's DevItemInfo by ChangeData, which copies ids,
 * connection details, credentials and recharge status into the node and its SDK descriptor. The
 * kind tests read node_type and the parent id, so a flat list can be arranged into DVRs with their
 * channel cameras, kept in children. itemType and children feed a multi-type list adapter. The
 * thumbnail path and the open counter in SharedPreferences are keyed by node id, so the node id
 * must be set before either is used.
 */
package com.PublicLibs.Realview;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.Player.Source.TDevNodeInfor;
import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Beans.DevRechargeStatus;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the account's device list: a DVR (node_type 1) or a camera (node_type 2), which is a
 * DVR's channel when its parent id is the DVR's node id, else a top camera (parent id "0").
 */
public class GoSee09PlayNode implements MultiItemEntity, Serializable {
    /**
     * Created with the node so the id getters never meet a null descriptor; ChangeData does not
     * set ucDevState, so a freshly built node reads as offline (0) until something sets it.
     */
    public NodeInfor node = new NodeInfor();
    public int node_type;
    public int dev_type;
    public String umid;
    public int dev_ch_num;
    public int dev_ch_no;
    // the account that shared the device (the owner's own account for its own devices)
    public String share_sou;
    public boolean isSelfNotByShared;
    // 2 hides the device user and password from editing
    public int changeDevicePwd;
    // a DVR's channels are shown on live view page 0, 1 or 2
    public boolean isExanble;
    public boolean isExanble2;
    public boolean isExanble3;
    public boolean parentIsDvr;
    /**
     * Null until getImgThumbPath first builds it; after that the stored path is returned as is.
     */
    public String imgThumbPath;
    private long imgTime;
    private String name;
    private int vendorId;
    private String ip;
    private int port;
    private String dev_user;
    private String dev_passaword;
    private int dev_stream_no;
    private String connParams;
    private boolean supportOss;
    /**
     * Stays 0 unless setItemType is called, because ChangeData does not set it.
     */
    private int itemType;
    /**
     * ChangeData leaves this null, so callers must check it before walking a DVR's channels.
     */
    private List<GoSee09PlayNode> children;
    private DevRechargeStatus.DevRechargeBody devRechargeBody;

    /**
     * Builds a fresh node and a fresh DevRechargeBody on every call, so getDevRechargeBody is
     * never null for nodes made here. Example: oss 1 gives supportOss true; 0, 2 or any other
     * value gives false.
     */
    public static GoSee09PlayNode ChangeData(DevItemInfo info) {
        GoSee09PlayNode n = new GoSee09PlayNode();
        n.node.dwNodeId = info.node_id;
        // A null parent becomes "0" so parent comparisons and isTopCamera treat the node as top;
        // an empty string is kept as it is, and isTopCamera also counts it as top.
        n.node.dwParentNodeId = info.parent_node_id == null ? "0" : info.parent_node_id;
        n.node.sDevId = info.dev_id;
        n.node_type = info.node_type;
        n.dev_type = info.dev_type;
        n.name = info.node_name;
        n.vendorId = info.vendor_id;
        n.umid = info.umid;
        n.ip = info.ip;
        n.port = info.port;
        n.dev_user = info.dev_user;
        n.dev_passaword = info.dev_passwd;
        n.dev_ch_num = info.dev_ch_num;
        n.dev_ch_no = info.dev_ch_no;
        n.dev_stream_no = info.dev_stream_no;
        n.connParams = info.conn_params;
        n.share_sou = info.share_sou;
        n.supportOss = info.oss == 1;
        n.devRechargeBody = new DevRechargeStatus.DevRechargeBody();
        n.devRechargeBody.status = info.recharge_status;
        n.devRechargeBody.comboName = info.combo_name;
        n.devRechargeBody.serverStartTime = info.server_start_time;
        n.devRechargeBody.serverEndTime = info.server_end_time;
        return n;
    }

    /** The SDK's node descriptor with the cloud node's ids and online state. */
    public static class NodeInfor extends TDevNodeInfor {
        public String dwNodeId;
        // "0" for a top node
        public String dwParentNodeId;
        public String sDevId;
        // 1 online
        public int ucDevState;
    }

    public NodeInfor getNode() {
        return node;
    }

    public String getNodeId() {
        return node.dwNodeId;
    }

    public String getParentId() {
        return node.dwParentNodeId;
    }

    public String getDevId() {
        return node.sDevId;
    }

    public boolean IsDvr() {
        return node_type == 1;
    }

    /**
     * Delegates to IsDvr so both spellings always agree.
     */
    public boolean isDvr() {
        return IsDvr();
    }

    public boolean isCamera() {
        return node_type == 2;
    }

    /**
     * True for a camera whose parent is null, "" or "0"; a camera whose parent is a DVR's node id
     * is a channel and gives false, and a DVR always gives false.
     */
    public boolean isTopCamera() {
        return isCamera() && (TextUtils.isEmpty(getParentId()) || "0".equals(getParentId()));
    }

    public boolean isOnline() {
        return node.ucDevState == 1;
    }

    /** 2 when the device is reached by its id (umid), 0 by IP address. */
    public int getConnMode() {
        return TextUtils.isEmpty(umid) ? 0 : 2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUmid() {
        return umid;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getDev_user() {
        return dev_user;
    }

    public void setDev_user(String dev_user) {
        this.dev_user = dev_user;
    }

    public String getDev_passaword() {
        return dev_passaword;
    }

    public void setDev_passaword(String dev_passaword) {
        this.dev_passaword = dev_passaword;
    }

    public int getDev_ch_num() {
        return dev_ch_num;
    }

    public int getDev_ch_no() {
        return dev_ch_no;
    }

    public int getDev_stream_no() {
        return dev_stream_no;
    }

    public void setDev_stream_no(int dev_stream_no) {
        this.dev_stream_no = dev_stream_no;
    }

    /** The string the device side connects with (DevItemInfo.toConnectParams). */
    public String getConnParams() {
        return connParams;
    }

    public void setConnParams(String connParams) {
        this.connParams = connParams;
    }

    /** Whether cloud storage is open for the device. */
    public boolean isSupportOss() {
        return supportOss;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<GoSee09PlayNode> getChildren() {
        return children;
    }

    public void setChildren(List<GoSee09PlayNode> children) {
        this.children = children;
    }

    /** Where the node's last picture is kept. */
    public String getImgThumbPath() {
        // Built once from the node id and cached, so the id must be set before the first call; a
        // later id change does not move the path.
        if (imgThumbPath == null) {
            imgThumbPath = Environment.getExternalStorageDirectory() + "/GoSee09/thumb/" + getNodeId() + ".jpg";
        }
        return imgThumbPath;
    }

    /** The picture's modification time, 0 while there is none. */
    public long getImgTime() {
        return imgTime;
    }

    public void setImgTime(long imgTime) {
        this.imgTime = imgTime;
    }

    public DevRechargeStatus.DevRechargeBody getDevRechargeBody() {
        return devRechargeBody;
    }

    /** Counts how often the device is opened. */
    public void useCountInCrease(Context context) {
        // The counts live in the private "node_use_count" preferences file, one int per node id.
        SharedPreferences prefs = context.getSharedPreferences("node_use_count", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first open stores 1 and the third stores 3; apply
        // writes in the background without blocking the caller.
        prefs.edit().putInt(getNodeId(), prefs.getInt(getNodeId(), 0) + 1).apply();
    }
}
