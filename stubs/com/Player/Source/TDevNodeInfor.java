// Stand-in for the camera maker's SDK node descriptor (com.Player.Source.TDevNodeInfor).
package com.Player.Source;

import java.io.Serializable;

public class TDevNodeInfor implements Serializable {
    public String pAddress;
    public String pDevId;
    public int iChNo;

    /**
     * Reads a node's connection string: "umid=ID&ip=ADDRESS&port=N&user=U&pwd=P&ch=N" (any order,
     * unknown keys skipped), or a bare device ID. The mode argument is not used here.
     */
    public static TDevNodeInfor changeToTDevNodeInfor(String connParams, int mode) {
        TDevNodeInfor node = new TDevNodeInfor();
        if (connParams == null) {
            return node;
        }
        if (connParams.indexOf('=') < 0) {
            node.pDevId = connParams;
            return node;
        }
        for (String pair : connParams.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            if (kv[0].equals("umid")) {
                node.pDevId = kv[1];
            } else if (kv[0].equals("ip")) {
                node.pAddress = kv[1];
            } else if (kv[0].equals("ch") && !kv[1].isEmpty()) {
                node.iChNo = Integer.parseInt(kv[1]);
            }
        }
        return node;
    }
}
