/*
 * A setting or action request for one device. uid names the device, and params carries an action
 * name and/or the PropertyData values to change, in the same shape they are read in.
 */
package com.PublicLibs.Beans.thing;

/** Properties to set on, or an action to invoke on, the device with this uid. */
public class ThingProperty {
    public String uid;
    public Params params;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public static class Params {
        public String action;
        public PropertyData.WifiSsid wifi_ssid;
        public PropertyData.WifiPwd wifi_pwd;
        public PropertyData.WifiHide wifi_hide;
        public PropertyData.WifiPower wifi_power;
        public PropertyData.FirewallMac firewall_mac;
        public PropertyData.FirewallIp firewall_ip;
        public PropertyData.NetControl net_control;
    }
}
