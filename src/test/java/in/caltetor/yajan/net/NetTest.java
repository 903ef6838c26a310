package in.caltetor.yajan.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.caltetor.apps.awgpparijans.TestSupport;

/** L6: Downloader and WebUri, and IP (net, over java.net), each with a short caller; the network is this machine's. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    @Test
    public void downloaderSavesTheFileUnderItsNameAndHandsItOver() throws Exception {
        TestSupport.startBackend();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File[] got = {null};
        // An anonymous subclass receives the finished file through onFileDownloaded.
        new Downloader(new WebUri("https://erp.example/api/awgp_parijan/master/city", activity)) {
            @Override
            public void onFileDownloaded(File f) {
                got[0] = f;
            }
        }.startDownload("city.json");
        TestSupport.waitFor(() -> got[0] != null);
        // The file is saved in the external cache directory under the name passed to
        // startDownload.
        assertEquals(new File(activity.getExternalCacheDir(), "city.json"), got[0]);
        JSONArray served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), "UTF-8"))
                .getJSONArray("cities");
        // Both sides go through JSONArray.toString, so only content is compared.
        assertEquals(served.toString(), new JSONArray(new String(Files.readAllBytes(got[0].toPath()), "UTF-8")).toString());

        WebUri uri = new WebUri(activity);
        // A file: URI maps to its path, and a null URI maps to an empty string.
        assertEquals("/sdcard/DCIM/yagya.jpg", uri.url2ifilename(Uri.parse("file:///sdcard/DCIM/yagya.jpg")));
        assertEquals("", uri.url2ifilename(null));
    }

    @Test
    public void ipPingsAndChecksPorts() throws Exception {
        TestSupport.startBackend();
        assertTrue(new IP("127.0.0.1").ping());
        // An unresolvable host name pings false instead of throwing.
        assertFalse(new IP("no-such-host.example").ping());
        int closed;
        // Port 0 asks the system for a free port, and closing the socket at once leaves that port
        // number with nothing listening on it.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        IP ip = new IP();
        // Port 443 is expected to be open only because startBackend ran above.
        assertTrue(ip.checkOpenPort("127.0.0.1", 443));
        assertFalse(ip.checkOpenPort("127.0.0.1", closed));
    }
}
