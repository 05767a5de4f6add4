/*
 * Mirrors the cloud's JSON for a router's properties, one field per property. Each property is a
 * small object whose value field holds a string, a number, a nested object or a list.
 * ThingProperty reuses the writable ones to send changes in the same shape they are read in.
 */
package com.PublicLibs.Beans.thing;

import java.io.Serializable;
import java.util.List;

/** A router's properties as the cloud reports them: each one is {"value": ...}. */
public class PropertyData implements Serializable {
    public Text dev_user;
    public Text dev_pwd;
    public Text sn;
    public Text mac;
    public Text model;
    public Signal signal;
    public Version version;
    public WifiSsid wifi_ssid;
    public WifiPwd wifi_pwd;
    public WifiHide wifi_hide;
    public WifiPower wifi_power;
    public FirewallMac firewall_mac;
    public FirewallIp firewall_ip;
    public NetControl net_control;
    public ConnList conn_list;

    /**
     * The shared form of the string properties; WifiSsid and WifiPwd extend it so a setting
     * request can carry them with their own types.
     */
    public static class Text implements Serializable {
        public String value;
    }

    public static class WifiSsid extends Text {
    }

    public static class WifiPwd extends Text {
    }

    public static class Signal implements Serializable {
        // dBm below zero
        public int value;
    }

    public static class Version implements Serializable {
        /**
         * The firmware version arrives as an object, and title is its only field kept.
         */
        public Value value;

        public static class Value implements Serializable {
            public String title;
        }
    }

    /** 1 on, 2 off; time in seconds. */
    public static class WifiHide implements Serializable {
        public int value;
        public long time;
    }

    public static class WifiPower implements Serializable {
        /**
         * Same value-and-time shape as WifiHide.
         */
        public int value;
        public long time;
    }

    public static class FirewallMac implements Serializable {
        public List<String> value;
    }

    public static class FirewallIp implements Serializable {
        public List<Value> value;

        public static class Value implements Serializable {
            /**
             * One IP filter rule: source and destination addresses, each with a start and end
             * port, plus a protocol number.
             */
            public String src_ip;
            public int src_start_port;
            public int src_end_port;
            public String dest_ip;
            public int dest_start_port;
            public int dest_end_port;
            public int protocol;
        }
    }

    /** Bandwidth limits; 0 is no limit. */
    public static class NetControl implements Serializable {
        public Value value;

        public static class Value implements Serializable {
            public int down_limit;
            public int up_limit;
        }
    }

    public static class ConnList implements Serializable {
        public List<Value> value;

        /** A connected client; type 1 LAN, else Wi-Fi; time in seconds. */
        public static class Value implements Serializable {
            public String mac;
            public String ip;
            public int type;
            public long time;
        }
    }
}
