/*
 * A request body that carries an SSID, password and token to a device. The constructor fixes the
 * operation and request type, so callers only fill in the value.
 */
package com.welsaZa.android.webbean;

import com.PublicLibs.Realview.GoSee09DevJson;

/** Gives a device in access-point mode the Wi-Fi to join, with a token that identifies this setup. */
public class DevSetWifiReq extends GoSee09DevJson<DevSetWifiReq.ValueBean> {
    public DevSetWifiReq() {
        // the Wi-Fi settings' operation, written
        setOperation(8);
        setRequest_Type(1);
    }

    public static class ValueBean {
        public String SSID;
        public String Password;
        public String Token;

        /**
         * Stores the three strings as given, without checking any of them for null or empty.
         */
        public ValueBean(String ssid, String password, String token) {
            SSID = ssid;
            Password = password;
            Token = token;
        }
    }
}
