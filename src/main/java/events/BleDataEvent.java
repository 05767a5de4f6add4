/*
 * Carries the service and characteristic that were written and the bytes themselves, as one value
 * object.
 */
package events;

import java.util.UUID;

/**
 * Posted by BleManager when data was written to a device's characteristic.
 */
public class BleDataEvent {

    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    /**
     * The array is kept as passed in, and there is no getter for it, so readers use this field
     * directly.
     */
    public final byte[] data;

    public BleDataEvent(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.data = data;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }
}
