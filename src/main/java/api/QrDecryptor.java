/*
 * Strips surrounding whitespace from the scanned text and hands it to AesDecryptor; any failure
 * propagates to the caller.
 */
package api;

import common.AesDecryptor;

/**
 * A device's QR code holds its info as JSON, encrypted with the app's device key.
 */
public class QrDecryptor {

    public static String decrypt(String text) throws Exception {
        return new AesDecryptor().decrypt(text.trim());
    }
}
