/*
 * One scan result: the device id, the first IP address and the model, each read through a getter,
 * plus the add flag.
 */
package com.PublicLibs.Realview;

/** A device found on the LAN; add is true once it is in the device list. */
public class GoSee09LocalDevBean {
    public String sDevId;
    public String sIpaddr_1;
    public String sDevModel;
    public boolean add;

    public String getsDevId() {
        return sDevId;
    }

    public String getsIpaddr_1() {
        return sIpaddr_1;
    }

    public String getsDevModel() {
        return sDevModel;
    }

    public boolean isAdd() {
        return add;
    }
}
