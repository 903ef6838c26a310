/*
 * Robolectric tests cover DSAEncrypiton and RSAEncription. The first test round-trips text through
 * ecnryptShr and decryptShr, checks that bad tokens decrypt to an empty string, then posts
 * encrypted data to the backend started by TestSupport and decrypts its reply. The second test
 * checks that each keyGenerate call makes a new 1024-bit DSA pair, and that RSA generateKey
 * returns the 2048-bit pair it stores.
 */
package in.caltetor.code.android.yajan.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

/** L7: the ecnryptShr/decryptShr pair, both ways with the backend (stubs/backend/backend/Shr), and the key pairs. */
@RunWith(RobolectricTestRunner.class)
public class DSAEncrypitonTest {
    /**
     * Posts the params to the API and blocks until onResponse runs; the one-element array lets the
     * anonymous class hand the reply back.
     */
    static Response post(String endpoint, String... params) {
        Response[] reply = new Response[1];
        HttpRequest request = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse response) {
                reply[0] = new Response(response);
            }
        };
        request.setUrl("https://erp.example/api/awgp_parijan/" + endpoint);
        // Params come as name, value pairs, so ("data", x) sets data=x; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) request.setParam(params[i], params[i + 1]);
        request.execute();
        // execute() answers asynchronously, so the helper waits for the reply to be stored.
        TestSupport.waitFor(() -> reply[0] != null);
        return reply[0];
    }

    @Test
    public void shrPairRoundTripsAndTheBackendComputesTheSame() throws Exception {
        DSAEncrypiton dsa = new DSAEncrypiton();
        String once = dsa.ecnryptShr("1"), twice = dsa.ecnryptShr("1");
        assertNotEquals(once, twice); // a fresh IV each time
        assertEquals("1", dsa.decryptShr(once));
        // Devanagari text with a space and a digit must come back unchanged.
        assertEquals("ग्राम 7", dsa.decryptShr(dsa.ecnryptShr("ग्राम 7")));
        // Text that is not Base64, or Base64 of 48 meaningless bytes, decrypts to an empty string
        // and does not throw.
        assertEquals("", dsa.decryptShr("not a token"));
        assertEquals("", dsa.decryptShr(Base64.encodeToString(new byte[48], Base64.NO_WRAP)));

        // The backend starts only for the second half, because the round trips above need no
        // network.
        TestSupport.startBackend();
        // The backend decrypts what the app sends (YugrishiMenu's uid)...
        assertTrue(!post("user/getLoginToken", "data", dsa.ecnryptShr("1")).isError());
        // The uid must decrypt to a known user: 1 gets a token, and no-such-user gets an error.
        assertTrue(post("user/getLoginToken", "data", dsa.ecnryptShr("no-such-user")).isError());
        // ...and the app decrypts what the backend sends (updateFirebaseToken's pk, checked by MainActivity)
        Response saved = post("user/updateFirebaseToken", "encData", dsa.ecnryptShr("device-7"), "token", "tok-1");
        // The reply's pk is the device id joined to the token and encrypted by the backend, so
        // device-7 and tok-1 give device-7tok-1.
        assertEquals("device-7tok-1", dsa.decryptShr(saved.getExtra().getString("pk")));
    }

    @Test
    public void keysAreFreshPairsOfTheNamedAlgorithm() throws Exception {
        DSAEncrypiton dsa = new DSAEncrypiton();
        assertEquals("", dsa.keyToString());
        // keyToString gives the public key as Base64 X.509, which KeyFactory parses back; the bit
        // length of p shows the key size.
        dsa.keyGenerate();
        String key = dsa.keyToString();
        DSAPublicKey pub = (DSAPublicKey) KeyFactory.getInstance("DSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        assertEquals(1024, pub.getParams().getP().bitLength());
        // A second keyGenerate replaces the pair, so the encoded key changes.
        dsa.keyGenerate();
        assertNotEquals(key, dsa.keyToString());

        RSAEncription rsa = new RSAEncription();
        // generateKey returns the very object it stores in keyPair.
        assertSame(rsa.generateKey(), rsa.keyPair);
        assertEquals(2048, ((RSAPublicKey) rsa.keyPair.getPublic()).getModulus().bitLength());
    }
}
