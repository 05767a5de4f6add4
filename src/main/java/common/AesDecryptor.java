/*
 * Turns Base64 cipher text into a UTF-8 string, using a key fixed at construction: either the one
 * given or AppConfig.deviceKey.
 */
package common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import config.AppConfig;

/**
 * Decrypts the passwords and QR texts that devices hand out: AES/ECB/PKCS5 over Base64 text, the
 * key being the UTF-8 bytes of a key string cut or zero-padded to 16 bytes (by default the app's
 * device key).
 */
public class AesDecryptor {
    private final String key;

    public AesDecryptor() {
        this(AppConfig.deviceKey);
    }

    public AesDecryptor(String key) {
        this.key = key;
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key bytes always come to 16, an AES-128 key. A 10-byte key gets six zero bytes, and
        // a 20-byte key loses its last four.
        byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
        // A wrong key or damaged text makes doFinal throw, and decrypt passes that on to its
        // caller.
        return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
