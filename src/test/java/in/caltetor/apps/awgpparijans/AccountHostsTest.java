/*
 * Robolectric tests for the sign-up and forgotten-password screens, each opened the way
 * MainActivity opens a class named in the extra className. SignInTest helpers type into fields and
 * return the toast shown after a click, and TestSupport.otpFor gives the code sent to a contact.
 * Each flow asks for an OTP, sees a wrong code refused, submits the right one, and then proves
 * through user/checkPin that the new PIN is accepted. One test breaks HTTPS by swapping the
 * default SSL socket factory and puts the old one back in a finally block.
 */
package in.caltetor.apps.awgpparijans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import in.caltetor.apps.awgpparijans.lib.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** C17: user_signup and forgate_password, reached by the extra className, against their own hosts. */
@RunWith(RobolectricTestRunner.class)
public class AccountHostsTest {
    /** Opens a screen the way a notification does: MainActivity with the extra className. */
    static <T extends Activity> T viaClassName(Class<T> type) {
        // A logged-in user is needed first; MainActivity forwards to className only once that
        // state exists.
        MainActivity home = TestSupport.logIn();
        // A second MainActivity gets the className extra and starts that class itself;
        // TestSupport.next returns the activity it started, cast to type.
        MainActivity opener = Robolectric.buildActivity(MainActivity.class,
                new Intent(home, MainActivity.class).putExtra("className", type.getName())).setup().get();
        return TestSupport.next(opener, type);
    }

    /**
     * True only when the checkPin reply has error set to false, that is, when the server accepts
     * this contact and PIN.
     */
    static boolean pinWorks(String contact, String pin) throws Exception {
        return !SignInTest.call("user/checkPin", "username", contact, "pin", pin).getBoolean("error");
    }

    /** C17: sign-up on api.app-backend.example: OTP, submit_request, then profile_selection sets the profile. */
    @Test
    public void userSignup() throws Exception {
        // Clears Globals.callback1 so that no value left by an earlier test is present when
        // sign-up runs.
        Globals.callback1 = null;
        user_signup signup = viaClassName(user_signup.class);
        String contact = SignInTest.freshContact();
        // The field with id pin takes the full name and retypePin takes the PIN, as the later
        // fullname extra and the checkPin of 7531 show.
        SignInTest.type(signup, R.id.pin, "Parijan " + contact);
        SignInTest.type(signup, R.id.retypePin, "7531");
        SignInTest.type(signup, R.id.contact, TestSupport.CONTACT);
        // The contact of the logged-in test user is already registered, so the OTP request is
        // refused before any code is sent.
        assertEquals("Contact is already registered", SignInTest.toastAfter(signup.findViewById(R.id.getOtpButton)));
        SignInTest.type(signup, R.id.contact, contact);
        assertEquals("OTP Send", SignInTest.toastAfter(signup.findViewById(R.id.getOtpButton)));
        assertEquals(View.VISIBLE, signup.findViewById(R.id.otp).getVisibility());
        // SignInTest.wrong derives an incorrect code from the right one, so the rejection is due
        // to the code alone.
        SignInTest.type(signup, R.id.otp, SignInTest.wrong(TestSupport.otpFor(contact)));
        assertEquals("Invalid OTP", SignInTest.toastAfter(signup.findViewById(R.id.submitButton)));
        SignInTest.type(signup, R.id.otp, TestSupport.otpFor(contact));
        signup.findViewById(R.id.submitButton).performClick();
        // A correct submit finishes the screen once the asynchronous request returns, so the test
        // polls for isFinishing.
        TestSupport.waitFor(signup::isFinishing);

        Intent next = shadowOf(signup).getNextStartedActivity();
        assertEquals("Parijan " + contact, next.getStringExtra("fullname"));
        // profile_selection is built from the intent sign-up started, so it receives the same
        // fullname and contact extras.
        ActivityController<profile_selection> choice = Robolectric.buildActivity(profile_selection.class, next).setup();
        LinearLayout rows = choice.get().findViewById(R.id.viewList);
        assertEquals(1, rows.getChildCount()); // only "New profile": nobody has this name or contact
        // Tapping the single row creates the new profile; the screen finishes when that request is
        // done.
        rows.getChildAt(0).performClick();
        TestSupport.waitFor(choice.get()::isFinishing);
        // The PIN is checked only after the profile is chosen, so the test covers the whole
        // sign-up chain.
        assertTrue(pinWorks(contact, "7531"));
    }

    /** C17: a sign-up submit whose request fails on the way says so. */
    @Test
    public void userSignupSubmitWithoutNetwork() throws Exception {
        user_signup signup = viaClassName(user_signup.class);
        // Kept so that the normal factory can be restored whether or not the assertion passes.
        SSLSocketFactory network = HttpsURLConnection.getDefaultSSLSocketFactory();
        SSLContext unreachable = SSLContext.getInstance("TLS");
        // A context given an empty TrustManager array trusts no server certificate, so every HTTPS
        // handshake fails and the submit request cannot get a reply.
        unreachable.init(null, new TrustManager[0], null);
        HttpsURLConnection.setDefaultSSLSocketFactory(unreachable.getSocketFactory());
        try {
            // The fields are left empty; the failed request alone must produce the "Server error"
            // toast.
            assertEquals("Server error", SignInTest.toastAfter(signup.findViewById(R.id.submitButton)));
        } finally {
            // Restoring the factory lets later tests in the same JVM reach the server again.
            HttpsURLConnection.setDefaultSSLSocketFactory(network);
        }
    }

    /** C17: forgotten password on api.service-host.example: OTP, a wrong code refused, then reset. */
    @Test
    public void forgottenPassword() throws Exception {
        // A contact not used before, registered only after the screen is open, so the registration
        // does not depend on the screen.
        String contact = SignInTest.freshContact();
        forgate_password reset = viaClassName(forgate_password.class);
        SignInTest.register(contact, "Parijan " + contact, "1111");
        // Another fresh contact, never registered, is refused before any OTP is sent.
        SignInTest.type(reset, R.id.contact, SignInTest.freshContact());
        assertEquals("Contact is not registered", SignInTest.toastAfter(reset.findViewById(R.id.getOtpButton)));
        SignInTest.type(reset, R.id.contact, contact);
        assertEquals("OTP sent to provided contact", SignInTest.toastAfter(reset.findViewById(R.id.getOtpButton)));
        SignInTest.type(reset, R.id.otp, SignInTest.wrong(TestSupport.otpFor(contact)));
        // retypePin carries the new PIN that the submit will store.
        SignInTest.type(reset, R.id.retypePin, "4444");
        assertEquals("Invalid OTP", SignInTest.toastAfter(reset.findViewById(R.id.submitButton)));
        // A wrong code keeps the screen open so the user can try again.
        assertFalse(reset.isFinishing());
        SignInTest.type(reset, R.id.otp, TestSupport.otpFor(contact));
        assertEquals("Password has changed", SignInTest.toastAfter(reset.findViewById(R.id.submitButton)));
        assertTrue(reset.isFinishing());
        // The old PIN 1111 is replaced; only 4444 is checked.
        assertTrue(pinWorks(contact, "4444"));
    }
}
