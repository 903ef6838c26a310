package in.caltetor.apps.awgpparijans;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in backend, the main looper, and the OTPs the stand-in "sends". */
public final class TestSupport {
    private TestSupport() {}

    public static void startBackend() {
        backend.StandInServer.start();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the stand-in. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The last OTP the stand-in wrote for this key (contact, mobile or registration id). */
    public static String otpFor(String key) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("target/stub-otps.txt"));
        for (int i = lines.size() - 1; i >= 0; i--) {
            String[] f = lines.get(i).split(" ");
            if (f[0].equals(key)) return f[1];
        }
        throw new AssertionError("no OTP for " + key);
    }
}
