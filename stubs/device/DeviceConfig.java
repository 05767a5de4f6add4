// Stand-in for the camera maker's SDK settings (device.DeviceConfig): the device connection timeout.
package device;

public class DeviceConfig {
    // milliseconds
    public static int timeout = 10000;
}
