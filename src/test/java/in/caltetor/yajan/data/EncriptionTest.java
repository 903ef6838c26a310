/*
 * Checks Encription.md5 and PHPEncruption's encode and decode against fixed expected outputs, so
 * any change in how the text is produced shows up as a mismatch. It also covers a round trip, a
 * wrong key, a null input and a key of the wrong length.
 */
package in.caltetor.yajan.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.caltetor.yajan.security.PHPEncruption;

/** L6: md5 hex (ImageLoader's cache names, the bridge's hash) and PHPEncruption, PHP's AES-128-ECB with Base64. */
@RunWith(RobolectricTestRunner.class)
public class EncriptionTest {
    @Test
    public void md5IsLowercaseHexWithLeadingZeros() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new Encription().md5("abc"));
        // Even the empty string gives a full 32-character lowercase digest.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", new Encription().md5(""));
    }

    @Test
    public void phpEncryptionMatchesOpensslAndRoundTrips() {
        PHPEncruption aes = new PHPEncruption("0123456789abcdef");
        // openssl_encrypt("Gayatri", "AES-128-ECB", "0123456789abcdef") in PHP gives this
        assertEquals("kQFaxoHxSDnZ714SZ64qrA==", aes.encode("Gayatri").trim());
        assertEquals("Gayatri", aes.decode("kQFaxoHxSDnZ714SZ64qrA=="));
        assertEquals("Om bhur bhuva swaha", aes.decode(aes.encode("Om bhur bhuva swaha")));
        // Decoding with a different 16-character key gives null instead of throwing.
        assertNull(new PHPEncruption("fedcba9876543210").decode("kQFaxoHxSDnZ714SZ64qrA=="));
        // A null plaintext encodes to null.
        assertNull(aes.encode(null));
        // A five-character key fails with IllegalArgumentException once encode is called.
        assertThrows(IllegalArgumentException.class, () -> new PHPEncruption("short").encode("x"));
    }
}
