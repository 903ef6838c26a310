/*
 * Part of the stand-in for the app's backend, which can't be had here (see StandInServer).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's side of the app's DSAEncrypiton.ecnryptShr/decryptShr pair, the same algorithm:
 * AES/CBC/PKCS5Padding with key SHA-256(shared secret), a random 16-byte IV, and the token
 * URL-safe Base64 without padding of IV followed by the ciphertext.
 */
class Shr {
    static final String SHARED_SECRET = "in.caltetor.yajan.shared-secret.v1";

    static String encrypt(String text) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] token = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, token, 0, iv.length);
            System.arraycopy(encrypted, 0, token, iv.length, encrypted.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(token);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text, or "" when the token does not decrypt. */
    static String decrypt(String token) {
        try {
            String urlSafe = token.trim().replace('+', '-').replace('/', '_').replace("=", "").replaceAll("\\s", "");
            byte[] data = Base64.getUrlDecoder().decode(urlSafe);
            if (data.length <= 16) return "";
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, 16));
            return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    static SecretKeySpec key() throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(SHARED_SECRET.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
