package in.caltetor.apps.awgpparijans;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import in.caltetor.code.android.yajan.http.HttpRequest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in backend, the main looper, and the OTPs the stand-in "sends". */
public final class TestSupport {
    private TestSupport() {}

    public static void startBackend() {
        backend.StandInServer.start();
        settle();
    }

    /**
     * Lets the replies still on their way to an earlier test of this class arrive now, before this
     * test acts, so that none lands in the middle of it.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 15000;
        while (requestsInFlight() && System.currentTimeMillis() < end) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException forAScreenOfTheEarlierTest) {
            // that screen is gone
        }
    }

    private static boolean requestsInFlight() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().startsWith(HttpRequest.class.getName())) return true;
        return false;
    }

    /** The stand-in's own field of that name: its catalogues, or what it was told. Read and change it holding StandInServer's lock. */
    public static Object backendState(String name) throws Exception {
        Field api = backend.StandInServer.class.getDeclaredField("api");
        api.setAccessible(true);
        Object a = api.get(null);
        Field field = a.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(a);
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

    /** The stand-in's seeded user, who has a PIN. */
    public static final String CONTACT = "9999999999", PIN = "1234";

    /**
     * Signs the seeded user in as the app does once the contact is confirmed (reloadActivity), then
     * logs in with the PIN and returns the home screen.
     */
    public static MainActivity logIn() {
        opened.clear();
        startBackend();
        // The providers that Android starts from the manifest: Firebase's and WorkManager's
        Robolectric.buildContentProvider(com.google.firebase.provider.FirebaseInitProvider.class)
                .create("in.caltetor.apps.awgpparijans.firebaseinitprovider");
        Robolectric.buildContentProvider(androidx.startup.InitializationProvider.class)
                .create("in.caltetor.apps.awgpparijans.androidx-startup");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        first.reloadActivity(CONTACT);
        MainActivity login = next(first, MainActivity.class);
        ((EditText) login.findViewById(R.id.retypePin)).setText(PIN);
        login.findViewById(R.id.getOtpButton).performClick();
        waitFor(() -> login.isFinishing());
        return next(login, MainActivity.class);
    }

    /** Starts, as Android would, the activity that this one started last. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        return start(from, type).get();
    }

    /** As next, once the activity is started, keeping its controller, so that a test can take it through its lifecycle. */
    public static <T extends android.app.Activity> ActivityController<T> start(android.app.Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            for (Intent intent; started[0] == null && (intent = shadowOf(from).getNextStartedActivity()) != null; )
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName()))
                    started[0] = intent;
            return started[0] != null;
        });
        ActivityController<T> screen = Robolectric.buildActivity(type, started[0]).setup();
        opened.add(screen);
        return screen;
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Leaves the screens next() started, as Android does when the user leaves them: their timers
     * stop, so nothing they scheduled runs into a later test.
     */
    public static void closeScreens() {
        for (ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the test itself
            }
        }
        opened.clear();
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
