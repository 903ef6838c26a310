package in.caltetor.apps.awgpparijans;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** C1: the launcher, logged out, shows the public menu and opens sign-in. */
@RunWith(RobolectricTestRunner.class)
public class PublicActivityTest {
    @Test
    public void publicMenuFillsTheGridAndLoginOpensSignIn() throws Exception {
        TestSupport.startBackend();
        // Reading the expected count from the data file keeps the assertion tied to that file
        // rather than to a fixed number.
        JSONArray served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json"))))
                .getJSONArray("publicMenu");
        PublicActivity activity = Robolectric.buildActivity(PublicActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // waitFor idles the main looper every 20 ms for up to 15 seconds, so asynchronous replies
        // can reach the adapter before the count is compared.
        TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        assertEquals(served.length(), grid.getAdapter().getCount());

        activity.findViewById(R.id.loginButton).performClick();
        // Robolectric records the intent instead of launching anything, so the test reads which
        // component the click asked for.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
