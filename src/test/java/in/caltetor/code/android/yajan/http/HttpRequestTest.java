/*
 * Tests HttpRequest through Recorder, a subclass that keeps every HttpResponse passed to
 * onResponse. The first test expects execute to return false for URLs that are null, blank,
 * missing a scheme, or using a non-web scheme, and expects none of those requests to call back. It
 * then starts the backend and checks that a real endpoint returns true and gives a reply that is
 * not an error. The second test checks that an unresolvable host and an unknown endpoint both
 * still reach onResponse, each as an error.
 */
package in.caltetor.code.android.yajan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.caltetor.apps.awgpparijans.TestSupport;

/** execute(): false when the request cannot be sent; a reply, or the failure on the way, reaches onResponse. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Keeps replies in arrival order, so a test can read the first with get(0) and use an empty
     * list to mean that no callback came.
     */
    static class Recorder extends HttpRequest {
        final List<HttpResponse> replies = new ArrayList<>();
        @Override
        public void onResponse(HttpResponse response) {
            replies.add(response);
        }
    }

    @Test
    public void executeIsFalseAndNothingCallsBackWhenTheRequestCannotBeSent() {
        List<Recorder> sent = new ArrayList<>();
        // Each URL here must be refused before anything is sent.
        for (String url : new String[]{null, " ", "erp.example/api", "ftp://erp.example/x", "file:///etc/hosts"}) {
            Recorder r = new Recorder();
            r.setUrl(url);
            assertFalse(String.valueOf(url), r.execute());
            sent.add(r);
        }
        Recorder live = new Recorder();
        live.setUrl("https://erp.example/api/awgp_parijan/user/notice");
        TestSupport.startBackend();
        assertTrue(live.execute());
        TestSupport.waitFor(() -> !live.replies.isEmpty());
        // This runs only after live's reply has arrived, so the refused requests had as long to
        // call back and still did not.
        for (Recorder r : sent) assertTrue(r.replies.isEmpty());
        assertFalse(new Response(live.replies.get(0)).isError());
    }

    @Test
    public void failuresOnTheWayReachOnResponseAsErrors() {
        TestSupport.startBackend();
        Recorder noHost = new Recorder(), unknown = new Recorder();
        noHost.setUrl("https://no-such-host.example/api");
        unknown.setUrl("https://erp.example/api/awgp_parijan/no/such/endpoint");
        // Only this request sets a method and a parameter; noHost is sent with whatever
        // HttpRequest uses by default.
        unknown.setMethod("GET");
        unknown.setParam("uid", "1");
        assertTrue(noHost.execute());
        assertTrue(unknown.execute());
        TestSupport.waitFor(() -> !noHost.replies.isEmpty() && !unknown.replies.isEmpty());

        assertTrue(noHost.replies.get(0).isError());
        // A failure before any exchange leaves data null, unlike the 404 below, which still has a
        // body.
        assertNull(noHost.replies.get(0).data);
        // HTTP 404: an exchange error, whose body is still the stand-in's error envelope
        assertTrue(unknown.replies.get(0).isError());
        // Wrapping the raw reply in Response reads its body, so the message text is available even
        // though the exchange failed.
        Response r = new Response(unknown.replies.get(0));
        assertTrue(r.isError());
        assertEquals("Unknown endpoint", r.getMessageText(0));
    }
}
