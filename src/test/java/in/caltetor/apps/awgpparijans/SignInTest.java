package in.caltetor.apps.awgpparijans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.lib.Globals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** C2–C8: contact and OTP, sign-up, profile choice, PIN setup, PIN login, forgot PIN, change contact. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static int seq;

    /** A mobile number the stand-in has not seen in this run. */
    static String freshContact() {
        return "5" + String.format("%09d", (System.currentTimeMillis() * 100 + seq++) % 1000000000L);
    }

    static String wrong(String otp) {
        return otp.equals("000000") ? "111111" : "000000";
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and returns the toast that follows, once the reply (if any) has arrived. */
    static String toastAfter(View button) {
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks and waits until the screen restarts itself, then starts the new one. */
    static MainActivity clickUntilRestart(MainActivity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.waitFor(a::isFinishing);
        return TestSupport.next(a, MainActivity.class);
    }

    /** MainActivity with nobody signed in on the device: the contact screen. */
    static MainActivity contactScreen() {
        TestSupport.startBackend();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The PIN login of a contact, reached as the app does once the contact is confirmed. */
    static MainActivity loginScreen(String contact) {
        MainActivity first = contactScreen();
        first.reloadActivity(contact);
        return TestSupport.next(first, MainActivity.class);
    }

    /** Types the PIN on the login screen and waits until it has signed in (checkPin, getMenu). */
    static void signIn(MainActivity login, String pin) {
        type(login, R.id.retypePin, pin);
        login.findViewById(R.id.getOtpButton).performClick();
        TestSupport.waitFor(login::isFinishing);
    }

    /** Types contact, name and PIN on the sign-up form and waits for the OTP field. */
    static MainActivity signUpUntilOtp(String contact, String name, String pin) {
        MainActivity setup = contactScreen();
        type(setup, R.id.contact, contact);
        setup.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> setup.findViewById(R.id.retypePin) != null);
        type(setup, R.id.pin, name);
        type(setup, R.id.retypePin, pin);
        setup.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> setup.findViewById(R.id.otp) != null);
        return setup;
    }

    /** A user on the stand-in, as sign-up leaves one. */
    static void register(String contact, String name, String pin) throws Exception {
        TestSupport.startBackend();
        call("user/newsignup", "contact", contact, "fullname", name, "password", pin);
        JSONObject sso = call("user/checkSsoOtp", "code", TestSupport.otpFor(contact));
        String requestId = sso.getJSONObject("extra").getJSONObject("request").getString("requestId");
        assertFalse(call("user/setProfile", "requestId", requestId, "profileId", "0").getBoolean("error"));
    }

    static JSONObject call(String endpoint, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2)
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("https://erp.example/api/awgp_parijan/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Permissions the user denied for good come back denied at once: the screen does not ask again. */
    @Test
    public void permanentlyDeniedPermissionsAreNotAskedAgain() {
        MainActivity setup = contactScreen();
        ShadowActivity.PermissionsRequest asked = shadowOf(setup).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        setup.onRequestPermissionsResult(1002, asked.requestedPermissions, denied);
        assertSame(asked, shadowOf(setup).getLastRequestedPermission());
    }

    /** C2: a known contact, its OTP, "OPT ok": the PIN login for that contact. */
    @Test
    public void knownContactSignsInWithOtp() throws Exception {
        MainActivity setup = contactScreen();
        type(setup, R.id.contact, TestSupport.CONTACT);
        assertEquals("OTP sent on provided contact", toastAfter(setup.findViewById(R.id.submitButton)));
        type(setup, R.id.otp, TestSupport.otpFor(TestSupport.CONTACT));
        MainActivity login = clickUntilRestart(setup, R.id.submitButton);
        assertNotNull(login.findViewById(R.id.forgatePassword));
        assertEquals(TestSupport.CONTACT, Globals.userData.get("username"));
    }

    /** C2: empty contact, empty OTP and a wrong OTP each give their message and stay. */
    @Test
    public void contactScreenChecks() throws Exception {
        MainActivity setup = contactScreen();
        View submit = setup.findViewById(R.id.submitButton);
        assertEquals("Please provide contact detail first.", toastAfter(submit));
        type(setup, R.id.contact, TestSupport.CONTACT);
        toastAfter(submit);
        assertEquals("OTP Can not be blank.", toastAfter(setup.findViewById(R.id.submitButton)));
        type(setup, R.id.otp, wrong(TestSupport.otpFor(TestSupport.CONTACT)));
        assertEquals("Invalid OTP", toastAfter(setup.findViewById(R.id.submitButton)));
        assertFalse(setup.isFinishing());
    }

    /** C2: a contact without a PIN gets "PIN Change", sets one (user/setPin) and signs in with it. */
    @Test
    public void contactWithoutPinSetsOne() throws Exception {
        String sita = "8888888888";
        MainActivity setup = contactScreen();
        type(setup, R.id.contact, sita);
        toastAfter(setup.findViewById(R.id.submitButton));
        type(setup, R.id.otp, TestSupport.otpFor(sita));
        setup.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> setup.findViewById(R.id.pin) != null);
        type(setup, R.id.pin, "2468");
        type(setup, R.id.retypePin, "2468");
        signIn(clickUntilRestart(setup, R.id.submitButton), "2468");
        assertEquals("Sita Devi", Globals.user.name);
    }

    /** C2: the demo contact goes to the PIN login without asking the server, and signs in. */
    @Test
    public void demoContactSkipsTheOtp() {
        MainActivity setup = contactScreen();
        type(setup, R.id.contact, "test@demo.example");
        setup.findViewById(R.id.submitButton).performClick();
        assertTrue(setup.isFinishing());
        signIn(TestSupport.next(setup, MainActivity.class), "1234");
        assertEquals("Demo User", Globals.user.name);
    }

    /** C3: an unknown contact signs up: name and PIN checked, "Submit", OTP, no matching profile: setProfile 0. */
    @Test
    public void newContactSignsUp() throws Exception {
        String contact = freshContact(), name = "Parijan " + contact;
        MainActivity setup = contactScreen();
        type(setup, R.id.contact, contact);
        setup.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> setup.findViewById(R.id.retypePin) != null);
        // the hints ask for what the code reads: the full name first, then the PIN
        assertEquals("Full name", ((EditText) setup.findViewById(R.id.pin)).getHint().toString());
        assertEquals("PIN", ((EditText) setup.findViewById(R.id.retypePin)).getHint().toString());
        assertEquals("Please fill fullname first.", toastAfter(setup.findViewById(R.id.submitButton)));
        type(setup, R.id.pin, name);
        assertEquals("PIN Can not be blank.", toastAfter(setup.findViewById(R.id.submitButton)));
        type(setup, R.id.retypePin, "1357");
        setup.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> setup.findViewById(R.id.otp) != null);
        type(setup, R.id.otp, TestSupport.otpFor(contact));
        signIn(clickUntilRestart(setup, R.id.submitButton), "1357");
        assertEquals(name, Globals.user.name);
    }

    /** C3: a contact that a member's profile holds gets "Reset"; the OTP with that profileId makes the account. */
    @Test
    public void contactHeldByAProfileSignsUpWithReset() throws Exception {
        String contact = "5550001006";
        MainActivity setup = signUpUntilOtp(contact, "Hari Om", "9753");
        type(setup, R.id.otp, TestSupport.otpFor(contact));
        signIn(clickUntilRestart(setup, R.id.submitButton), "9753");
        assertEquals("Hari Om", Globals.user.name);
    }

    /** C4: matching profiles are offered; one with an account is refused; the new-profile row signs up. */
    @Test
    public void signUpChoosesAProfile() throws Exception {
        Globals.callback = null;
        String contact = freshContact();
        MainActivity setup = signUpUntilOtp(contact, "Ram Kumar Sharma", "8642");
        type(setup, R.id.otp, TestSupport.otpFor(contact));
        setup.findViewById(R.id.submitButton).performClick();
        ActivityController<profile_selection> choice = TestSupport.start(setup, profile_selection.class);
        LinearLayout rows = choice.get().findViewById(R.id.viewList);
        assertEquals(2, rows.getChildCount());
        View ram = rows.getChildAt(0);
        assertEquals("12 Gayatri Nagar, Haridwar, Uttarakhand", ((TextView) ram.findViewById(R.id.address)).getText().toString());
        assertEquals("AWGP Account is exist on this profile", ((TextView) ram.findViewById(R.id.awgpAccount)).getText().toString());
        assertEquals("AWGP Account already exists on this profile", toastAfter(ram));
        assertFalse(choice.get().isFinishing());

        rows.getChildAt(1).performClick();
        TestSupport.waitFor(choice.get()::isFinishing);
        choice.pause().stop();
        assertTrue(setup.isFinishing());
        signIn(TestSupport.next(setup, MainActivity.class), "8642");
        assertEquals("Ram Kumar Sharma", Globals.user.name);
    }

    /** C5: PIN setup (username without pin_status): mismatch and empty refused, then user/setPin. */
    @Test
    public void pinSetup() throws Exception {
        String contact = freshContact();
        register(contact, "Parijan " + contact, "1111");
        contactScreen();
        Globals.userData.set("username", contact);
        MainActivity setup = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(setup, R.id.retypePin, "2222");
        type(setup, R.id.retyprPassword, "3333");
        assertEquals("Both PIN are not matched", toastAfter(setup.findViewById(R.id.getOtpButton)));
        type(setup, R.id.retypePin, "");
        type(setup, R.id.retyprPassword, "");
        assertEquals("New PIN can not be empty", toastAfter(setup.findViewById(R.id.getOtpButton)));
        type(setup, R.id.retypePin, "2222");
        type(setup, R.id.retyprPassword, "2222");
        signIn(clickUntilRestart(setup, R.id.getOtpButton), "2222");
        assertEquals("Parijan " + contact, Globals.user.name);
    }

    /** C6: empty PIN, a wrong PIN (the stand-in's message), then checkPin stores the user and getMenu the menu. */
    @Test
    public void pinLogin() {
        MainActivity login = loginScreen(TestSupport.CONTACT);
        assertEquals("PIN can not be empty", toastAfter(login.findViewById(R.id.getOtpButton)));
        type(login, R.id.retypePin, "0000");
        assertEquals("Invalid PIN", toastAfter(login.findViewById(R.id.getOtpButton)));
        signIn(login, TestSupport.PIN);
        assertEquals("1", Globals.user.uid);
        assertEquals("Ram Kumar Sharma", Globals.user.name);
        assertEquals("screens.about_me.About_Me", Globals.menu.getActivityCode(2675));
    }

    /** C7: forgot PIN: OTP (a wrong one refused), an empty PIN refused, then the new PIN signs in. */
    @Test
    public void forgotPin() throws Exception {
        String contact = freshContact();
        register(contact, "Parijan " + contact, "1111");
        MainActivity login = loginScreen(contact);
        login.findViewById(R.id.forgatePassword).performClick();
        TestSupport.waitFor(() -> login.findViewById(R.id.otp) != null);
        type(login, R.id.otp, wrong(TestSupport.otpFor(contact)));
        assertEquals("Invalid OTP", toastAfter(login.findViewById(R.id.submitButton)));
        type(login, R.id.otp, TestSupport.otpFor(contact));
        login.findViewById(R.id.submitButton).performClick();
        TestSupport.waitFor(() -> login.findViewById(R.id.pin) != null);
        assertEquals("New PIN can not be empty", toastAfter(login.findViewById(R.id.submitButton)));
        type(login, R.id.pin, "2222");
        type(login, R.id.retypePin, "2222");
        signIn(clickUntilRestart(login, R.id.submitButton), "2222");
        assertEquals("Parijan " + contact, Globals.user.name);
    }

    /** C8: change contact forgets the contact and shows the contact screen again. */
    @Test
    public void changeContact() {
        MainActivity setup = clickUntilRestart(loginScreen(TestSupport.CONTACT), R.id.changeContact);
        assertNotNull(setup.findViewById(R.id.contact));
        assertNull(Globals.userData.get("username"));
    }
}
