/*
 * Holds app-wide values as public static fields that other classes read; since none is final, any
 * of them may be overwritten while the app runs.
 */
package config;

/**
 * The app's fixed configuration. The cloud stand-in runs on this machine, so the hosts name it.
 */
public class AppConfig {
    public static String appId = "gosee09";
    public static String appVersion = "1.0";
    // empty: the cloud client stays on this machine
    public static String serverHost = "";
    // "ip:port" of the pay server, set from the server info reply
    public static String payServer = "";
    // the web pages (recharge, router, cloud service)
    public static String baseUrl = "http://localhost";
    /**
     * The same host as baseUrl, without the scheme.
     */
    public static String webAddress = "localhost";
    // the camera's address on its own access point (172.20.120.1 on a camera); here the stand-in
    // device on this machine
    public static String apDeviceIp = "127.0.0.1";
    // the key of this app's devices: a device whose token record names another key is refused
    public static String deviceKey = "GoSee09DeviceKey";
    // language of the web pages: 0 Chinese, 1 English
    public static int language = 1;
    // cloud storage and alarm pictures are offered
    public static boolean supportCloud = true;
    public static boolean imgQueryEnabled = true;
}
