package listener;

/**
 * Listener of the device list for its "add a device" entry.
 */
public interface OnClickItemToAddListener {
}
