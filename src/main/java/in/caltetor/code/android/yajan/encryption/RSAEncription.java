package in.caltetor.code.android.yajan.encryption;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

/**
 * Holds an RSA key pair made by generateKey().
 */
public class RSAEncription {
    public static final int KEY_SIZE = 2048;
    public KeyPair keyPair;

    /**
     * Makes a new 2048-bit RSA key pair, keeps it in keyPair and returns it.
     */
    public KeyPair generateKey() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(KEY_SIZE);
        this.keyPair = generator.generateKeyPair();
        return this.keyPair;
    }
}
