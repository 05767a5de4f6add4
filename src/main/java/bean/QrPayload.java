/*
 * A plain read-only holder of a QR code's fields: private fields that are read through getters and
 * have no setters.
 */
package bean;

/**
 * A device's QR code content (JSON): its id, login and channel count.
 */
public class QrPayload {
    private String uid;
    private String user;
    private String password;
    private int channelNum;

    public String getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public int getChannelNum() {
        return channelNum;
    }
}
