/*
 * Carries one LAN search reply as public fields, all filled in one call by the constructor in the
 * order the fields are declared.
 */
package com.PublicLibs.Realview;

/** A device found by a LAN search, with the address it answered on. */
public class GoSee09SearchDeviceBean {
    public int dwVendorId;
    public String sDevName;
    public String sDevId;
    public String sDevUserName;
    public int bIfSetPwd;
    public int bIfEnableDhcp;
    public String sAdapterName;
    public String sAdapterMac;
    public String sIpaddr;
    public String sNetmask;
    public String sGateway;
    public int usChNum;
    public int iDevPort;
    public String sDevModel;

    /**
     * Copies every argument unchanged and unchecked; arguments are taken by position, and
     * neighbours such as sAdapterName, sAdapterMac, sIpaddr, sNetmask and sGateway are all String,
     * so a swapped pair still compiles.
     */
    public GoSee09SearchDeviceBean(int dwVendorId, String sDevName, String sDevId, String sDevUserName, int bIfSetPwd,
                                   int bIfEnableDhcp, String sAdapterName, String sAdapterMac, String sIpaddr,
                                   String sNetmask, String sGateway, int usChNum, int iDevPort, String sDevModel) {
        this.dwVendorId = dwVendorId;
        this.sDevName = sDevName;
        this.sDevId = sDevId;
        this.sDevUserName = sDevUserName;
        this.bIfSetPwd = bIfSetPwd;
        this.bIfEnableDhcp = bIfEnableDhcp;
        this.sAdapterName = sAdapterName;
        this.sAdapterMac = sAdapterMac;
        this.sIpaddr = sIpaddr;
        this.sNetmask = sNetmask;
        this.sGateway = sGateway;
        this.usChNum = usChNum;
        this.iDevPort = iDevPort;
        this.sDevModel = sDevModel;
    }
}
