/*
 * Computes the MD5 hash of a string as lowercase hexadecimal text.
 */
package in.caltetor.yajan.data;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Encription {

    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Prepare md5 hash of string
     * @param s
     * @return
     */
    public final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            // getBytes uses the platform's default charset, so for non-ASCII text the hash depends
            // on that charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF reads the byte as unsigned: byte -1 becomes 255, which gives
                // "ff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single digits, so 0x0A gives "0a" and a successful result is 32 characters
                // long.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable.
        return "";
    }
}
