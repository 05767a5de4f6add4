/*
 * Makes setup tokens from ordered parts and decrypts device passwords with a product key.
 */
package token;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import common.AesDecryptor;

/**
 * Setup tokens: a device given the same parts (e.g. Wi-Fi name, password and random code) makes
 * the same token and reports it to the cloud, which binds the device to whoever asks with it.
 */
public class TokenProvider {

    /** The MD5 of the parts joined by '|', as 32 hex digits. */
    public static String generateToken(String... parts) {
        try {
            // The parts are joined with '|' in the order given, so the same values in another
            // order give a different token.
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest(String.join("|", parts).getBytes(StandardCharsets.UTF_8));
            // The digest is read as a positive number and padded to 32 hex digits, so leading zero
            // bytes are kept.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A device's password from its token record, encrypted with its product key. */
    public static String decryptPassword(String cipher, String key) {
        try {
            // Any failure, such as a bad key or bad input, gives the empty string instead of an
            // exception.
            return new AesDecryptor(key).decrypt(cipher);
        } catch (Exception e) {
            return "";
        }
    }
}
