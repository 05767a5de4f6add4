/*
 * Carries the state of one BLE connection change: the device it concerns and two independent
 * flags, one for an established link and one for a dropped one. The fields are public and final,
 * so listeners read them directly or through the getters.
 */
package events;

import com.vise.baseble.core.DeviceMirror;

/**
 * Posted by BleManager when a BLE connection opens, fails or drops.
 */
public class BleConnectStateEvent {

    public final DeviceMirror device;
    public final boolean connected;
    public final boolean disconnected;

    /**
     * The two flags are stored exactly as given and are not checked against each other.
     */
    public BleConnectStateEvent(DeviceMirror device, boolean connected, boolean disconnected) {
        this.device = device;
        this.connected = connected;
        this.disconnected = disconnected;
    }

    public DeviceMirror getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
