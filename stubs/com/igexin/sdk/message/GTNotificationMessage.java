// Stands in for the vendor push SDK (com.igexin, not rebuilt): a notification shown by the push service.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
