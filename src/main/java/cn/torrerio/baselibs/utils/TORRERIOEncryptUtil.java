package cn.torrerio.baselibs.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the app stores (AES, Base64 text). The same input always gives the same
 * text, so stored values can be compared encrypted.
 */
public class TORRERIOEncryptUtil {

    /**
     * Key and IV must stay 16 bytes, the AES-128 key and CBC block size. Changing either makes
     * every stored value fail to decrypt and read as null.
     */
    private static final byte[] KEY = "torrerio-store-k".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "torrerio-store-v".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String value) {
        // null passes through as null.
        if (value == null) {
            return null;
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Encryption failures are thrown unchecked and never turn into null.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the stored value, or null when it is empty or not one of ours
     */
    public static String decrypt(String value) {
        if (StringUtils.isEmpty(value)) {
            return null;
        }
        try {
            // Bad Base64 and wrong length or padding all end in null, the same as an empty value.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher is made on every call because Cipher instances are not thread-safe.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
