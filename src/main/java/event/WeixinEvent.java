package event;

/**
 * Result of a WeChat sign-in, posted to the login screen.
 */
public class WeixinEvent {
}
