/*
 * Robolectric tests that sign in, open the About Me screen through home grid cell 2675, and then
 * tap rows of its list. openAboutMe must run first, because it sets the shared fields home and
 * list that row reads. row finds a list row by view id, clicks it, checks which activity class the
 * started intent names, and builds that activity from the same intent so its views can be
 * asserted. The tests check the contents of the personal information form and that each account
 * screen inflated its layout.
 */
package in.caltetor.apps.awgpparijans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import in.caltetor.apps.awgpparijans.screens.about_me.About_Me;
import in.caltetor.apps.awgpparijans.screens.about_me.Personal_Information;
import in.caltetor.apps.awgpparijans.screens.about_me.Security_password;
import in.caltetor.apps.awgpparijans.screens.about_me.Volunteer_Information;
import in.caltetor.apps.awgpparijans.screens.usermgmt.LoginView;
import in.caltetor.apps.awgpparijans.screens.usermgmt.PINSetup;
import in.caltetor.apps.awgpparijans.screens.usermgmt.Setup;
import in.caltetor.apps.awgpparijans.screens.usermgmt.Signup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C14 About me and its screens, C18 the usermgmt screens, all reached from the About Me list (group 2675). */
@RunWith(RobolectricTestRunner.class)
public class AboutMeTest {
    /**
     * The signed-in MainActivity; row takes each started intent from its shadow, so openAboutMe
     * has to set it before any row call.
     */
    MainActivity home;
    /**
     * The About Me grid, set by openAboutMe; while it is still null, row fails with a
     * NullPointerException.
     */
    GridView list;

    /**
     * Builds About_Me from the very intent the home grid cell starts, so the screen gets the same
     * menuId and menuName extras a real tap passes.
     */
    void openAboutMe() {
        home = TestSupport.logIn();
        About_Me about = Robolectric.buildActivity(About_Me.class, HomeTest.open(home, 2675)).setup().get();
        list = about.findViewById(R.id.myGridView);
    }

    /** Taps the About Me row of a menu id and starts the screen it opens. */
    <T extends Activity> T row(int menuId, Class<T> type) {
        // Row views come fresh from getView with no recycled view, so a click runs whatever
        // listener the adapter attached while building that row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            // The adapter sets each row's view id to its menu id; the first row with a matching id
            // is used.
            if (row.getId() == menuId) {
                row.performClick();
                // getNextStartedActivity consumes the intent, so each row call sees only the start
                // caused by its own click.
                Intent intent = shadowOf(home).getNextStartedActivity();
                assertEquals(type.getName(), intent.getComponent().getClassName());
                // setup runs create, start and resume, so the screen's layout exists before its
                // views are looked up.
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        // Reached when no row carries the id, for example a menu that group 2675 does not list.
        throw new AssertionError("no row " + menuId);
    }

    /**
     * The cast fails with a ClassCastException if the id belongs to a view that is not an
     * EditText; an empty field gives "".
     */
    static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** C14: About Me lists group 2675; Personal Information shows profile/profilePersonalInfo; the other two show. */
    @Test
    public void aboutMe() {
        openAboutMe();
        // Group 2675 is expected to hold seven rows, four of which are the usermgmt screens
        // checked in the next test.
        assertEquals(7, list.getAdapter().getCount());
        Personal_Information info = row(2710, Personal_Information.class);
        // The profile fields may not exist right after setup, so this polls until profileName is
        // found before any text is read.
        TestSupport.waitFor(() -> info.findViewById(R.id.profileName) != null);
        assertEquals("Ram Kumar Sharma", text(info, R.id.profileName));
        assertEquals("9999999999", text(info, R.id.mobile));
        assertEquals("ram@awgp.example", text(info, R.id.email));
        assertEquals("12 Gayatri Nagar", text(info, R.id.address));
        assertEquals("Haridwar", text(info, R.id.city));
        assertEquals("249411", text(info, R.id.pin_code));
        assertEquals("Haridwar", text(info, R.id.current_city));
        // Only the number of gender choices is checked, not which one is selected.
        assertEquals(3, ((Spinner) info.findViewById(R.id.gender)).getAdapter().getCount());

        // Only proves the password layout was inflated; no field content is checked.
        assertNotNull(row(2711, Security_password.class).findViewById(R.id.currentPassword));
        assertEquals("Volunteer Information - My Profile", row(2712, Volunteer_Information.class).getTitle().toString());
    }

    /** C18: LoginView, PINSetup, Setup and Signup each show their screen. */
    @Test
    public void userManagementScreens() {
        openAboutMe();
        // Each assertion checks for a view id that only that screen's layout has, so a wrong
        // layout fails even when the class matches.
        assertNotNull(row(2713, LoginView.class).findViewById(R.id.forgatePassword));
        assertNotNull(row(2714, PINSetup.class).findViewById(R.id.retyprPassword));
        assertNotNull(row(2715, Setup.class).findViewById(R.id.contact));
        assertNotNull(row(2716, Signup.class).findViewById(R.id.otp));
    }
}
