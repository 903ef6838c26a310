package in.caltetor.code.android.yajan.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Two separate things:
 * - keyGenerate()/keyToString(): the device's own DSA key pair; keyToString() gives the public key
 *   (X.509 encoding, standard Base64 without line breaks) stored as the user's server key.
 * - ecnryptShr()/decryptShr(): a pair the backend computes too, with a key both sides derive from
 *   SHARED_SECRET:
 *   key = SHA-256(UTF-8 bytes of SHARED_SECRET) (32 bytes, AES-256);
 *   cipher AES/CBC/PKCS5Padding with a random 16-byte IV;
 *   token = URL-safe Base64 without padding and without line breaks of (IV followed by the
 *   ciphertext of the UTF-8 text).
 */
public class DSAEncrypiton {
    static final String SHARED_SECRET = "in.caltetor.yajan.shared-secret.v1";
    static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    static final int IV_LENGTH = 16;
    static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    KeyPair keyPair;

    public void keyGenerate() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
        generator.initialize(1024);
        this.keyPair = generator.generateKeyPair();
    }

    /**
     * The public key of the last keyGenerate(), or "" before any.
     */
    public String keyToString() {
        if (this.keyPair == null) {
            return "";
        }
        return Base64.encodeToString(this.keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    /**
     * Encrypts text for the backend. A null text gives "".
     */
    public String ecnryptShr(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, sharedKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] token = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, token, 0, iv.length);
            System.arraycopy(encrypted, 0, token, iv.length, encrypted.length);
            return Base64.encodeToString(token, BASE64_FLAGS);
        } catch (Exception e) {
            // Every algorithm used here is part of the platform.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts a token made by ecnryptShr or by the backend. Standard Base64 and padding are
     * accepted too. A token that does not decrypt gives "".
     */
    public String decryptShr(String token) {
        if (token == null) {
            return "";
        }
        try {
            String urlSafe = token.trim().replace('+', '-').replace('/', '_').replace("=", "")
                    .replace("\n", "").replace("\r", "");
            byte[] data = Base64.decode(urlSafe, BASE64_FLAGS);
            if (data.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, sharedKey(), new IvParameterSpec(data, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    static SecretKeySpec sharedKey() throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        return new SecretKeySpec(digest.digest(SHARED_SECRET.getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
