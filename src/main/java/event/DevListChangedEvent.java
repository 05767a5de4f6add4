package event;

/**
 * Posted after a device is added or removed, so the device list reloads.
 */
public class DevListChangedEvent {
}
