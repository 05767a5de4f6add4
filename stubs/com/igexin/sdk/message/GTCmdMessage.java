// Stands in for the vendor push SDK (com.igexin, not rebuilt): the result of a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
