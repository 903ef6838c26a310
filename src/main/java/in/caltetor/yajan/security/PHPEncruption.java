/*
 * Encrypts and decrypts strings with AES, using the key string's bytes in the platform default
 * charset as the key. The ciphertext is wrapped in Base64, and decode reverses encode when both
 * use the same key.
 */
package in.caltetor.yajan.security;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PHPEncruption {
    private String ALGORITHM = "AES";
    private byte SALT[] = "thisistest".getBytes();
    private String X = PHPEncruption.class.getSimpleName();
    /**
     * The key's byte length must be a valid AES size of 16, 24 or 32 bytes; a 16-character ASCII
     * key, for example, gives AES-128. With any other length, Cipher.init fails: encode then
     * throws and decode returns null.
     */
    public PHPEncruption(String key){
        this.SALT=key.getBytes();
    }
    public String encode(String valueToEnc) {
        if (null == valueToEnc)
            return null;
        Key key = getSalt();
        String result = null;
        try {
            // Plain "AES" lets the provider choose its default mode and padding, and decode relies
            // on the same default.
            Cipher c = Cipher.getInstance(ALGORITHM);
            c.init(Cipher.ENCRYPT_MODE, key);
            byte[] encValue = c.doFinal(valueToEnc.getBytes());
            // The CRLF flag ends the Base64 output lines with CR LF, and decode passes the same
            // flag.
            byte[] encryptedByteValue = Base64.encode(encValue, Base64.CRLF);
            result = new String(encryptedByteValue,"UTF-8");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new IllegalArgumentException("Failed to encrypt data");
        }
        return result;
    }

    public String decode(String encValue) {
        if (null == encValue)
            return null;
        Key key = getSalt();
        String result = null;
        try {
            Cipher c = Cipher.getInstance(ALGORITHM);
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] decodedValue = Base64.decode(encValue, Base64.CRLF);
            byte[] decryptedByteValue = c.doFinal(decodedValue);
            result= new String(decryptedByteValue);
        } catch (Exception ex) {
            // Failures here are printed and the method returns null, for example with a different
            // key or input that is not Base64 ciphertext.
            ex.printStackTrace();
        }
        return result;
    }
    /**
     * Builds a new key object from the current SALT bytes on every call.
     */
    public Key getSalt(){
        return new SecretKeySpec(SALT, ALGORITHM);
    }
}
