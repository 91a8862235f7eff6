package cn.belvinex.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Decrypts the RSA-encrypted media URL of a "ylys" parse answer with the public half of the
 * parse server's key pair.
 */
public class RSAUtil {

    /**
     * X.509 SubjectPublicKeyInfo in Base64.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCn826Gypd6X7leM/Bu0iC0g0ZG78ZhiF8+b/lIKGp+e/L7QhGDGmh2YsXe0wqn8ja9OcC4lR/kkx0XXhm1Iy3P4XvFbhrnD36jItb0Jwpq0GMeptPW9DFogTnvC6sEirwzN5G/YpS6o4I6dQ8NdnlGG1MEc2600fDFnekOd6QYywIDAQAB";

    /** Base64 ciphertext in, the URL out; null when it does not decrypt. */
    public static String decryptVideoUrl(String data) {
        try {
            // Decrypting with the public key recovers data encrypted with the private key; with
            // PKCS#1 v1.5 padding the ciphertext must be one key-sized block.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT))));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
