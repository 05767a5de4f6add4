/*
 * Holds six strings read from a device QR code. There are no setters or constructor, so nothing in
 * this class fills the fields, and each getter returns null until they are set from outside.
 */
package com.welsaZa.android.webbean;

/** What a device's QR code holds, to ask the cloud for its super password. */
public class GoSee09DevQRCodeInfo {
    private String type;
    private String mac;
    private String time;
    private String email;
    private String area;
    private String phone;

    public String getType() {
        return type;
    }

    public String getMac() {
        return mac;
    }

    public String getTime() {
        return time;
    }

    public String getEmail() {
        return email;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }
}
