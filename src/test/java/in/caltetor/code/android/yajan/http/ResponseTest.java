/*
 * Feeds JSON bodies to Response.parse and checks what its getters return. A single Response is
 * reused across every parse call, so each call has to replace all the state left by the one
 * before. Getters asked for a shape the body does not have return empty values instead of
 * throwing, and a body with no error flag counts as a success.
 */
package in.caltetor.code.android.yajan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

/** The reply envelope every screen reads: its flag, messages and extra, and what counts as an error. */
public class ResponseTest {
    @Test
    public void envelopeGivesFlagMessagesAndExtraOfEachType() throws Exception {
        Response r = new Response();
        r.parse("{\"error\":false,\"message\":[{\"text\":\"OPT ok\"}],\"extra\":{\"uid\":\"1\"},\"menus\":[{\"id\":2}]}");
        assertFalse(r.isError());
        assertEquals("OPT ok", r.getMessageText(0));
        assertEquals("OPT ok", r.getMessage(0).get("text"));
        assertEquals("1", r.getExtra().getString("uid"));
        // Fields outside the envelope, such as menus, can still be read through the parsed object.
        assertEquals(2, r.object.getJSONArray("menus").getJSONObject(0).getInt("id"));

        r.parse("{\"error\":false,\"extra\":[\"a\",\"b\"]}");
        assertEquals(2, r.getExtraAsArray().length());
        // Here extra is an array, so the object getter returns an empty object instead of failing.
        assertEquals(0, r.getExtra().length());
        assertEquals("[\"a\",\"b\"]", r.getExtraAsString());

        r.parse("{\"extra\":\"SELECT 1\"}"); // no flag: a success
        assertFalse(r.isError());
        assertEquals("SELECT 1", r.getExtraAsString());
        // A string extra gives an empty array when read as an array.
        assertEquals(0, r.getExtraAsArray().length());
    }

    @Test
    public void errorRepliesAndUnreadableBodiesAreErrorsWhoseGettersDoNotThrow() {
        Response r = new Response();
        r.parse("{\"error\":true,\"message\":[{\"text\":\"Invalid OTP\"}],\"extra\":null}");
        assertTrue(r.isError());
        assertEquals("Invalid OTP", r.getMessageText(0));
        // Index 1 is past the single message, so the text getter returns an empty string.
        assertEquals("", r.getMessageText(1));
        // A JSON null extra comes back as the text null, whereas the unreadable bodies below give
        // an empty string.
        assertEquals("null", r.getExtraAsString());

        // The cases are null, an empty string, HTML, and a JSON array at the top level instead of
        // an object.
        for (String body : new String[]{null, "", "<html>Bad gateway</html>", "[1,2]"}) {
            r.parse(body);
            assertTrue(body, r.isError());
            // A length of 0 shows that the fields from the earlier successful parse were dropped
            // and not carried over.
            assertEquals(0, r.object.length());
            assertEquals("", r.getMessageText(0));
            assertEquals("", r.getExtraAsString());
            assertEquals(0, r.getExtra().length());
        }
        // A request that failed on the way has no body
        assertTrue(new Response(new HttpResponse(new IOException("refused"))).isError());
    }
}
