/*
 * Drives the contact screens under Robolectric from the logged-in home screen, through the
 * Contacts menu, to zones, cities, contact lists, a contact's detail, the dialler screen and
 * contact groups. Rows are read by building them straight from each adapter. Screens are reached
 * by clicking a row and taking the next started activity with TestSupport.next, or, for the error
 * cases, started directly with extras. waitFor polls until an asynchronous reply fills a grid, a
 * field or a toast. Diler's buttons are checked through the intents they start, with CALL_PHONE
 * granted or withheld.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import static in.caltetor.apps.awgpparijans.TestSupport.next;
import static in.caltetor.apps.awgpparijans.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** K1–K4: contact menus, zones, cities, contacts, detail, dialler and contact groups. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    /**
     * A fresh logged-in home screen for each test, since signIn runs before every test method.
     */
    MainActivity home;

    @Before
    public void signIn() {
        home = TestSupport.logIn();
    }

    /** The row of a list or grid whose name reads text (every adapter here labels rows with R.id.name). */
    static View row(AdapterView<?> list, String text) {
        // getView is called with no recycled view, so each row is built anew and can be read even
        // if the list was never laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            // The match is exact and case-sensitive, and the first matching row wins if two rows
            // have the same name.
            if (((TextView) v.findViewById(R.id.name)).getText().toString().equals(text)) return v;
        }
        // Fails at once instead of returning null, so a missing row is reported by its text and
        // not as a later NullPointerException.
        throw new AssertionError("no row " + text);
    }

    /**
     * Returns every row's name in adapter order; the tests compare this with List.of, so order and
     * duplicates both matter.
     */
    static List<String> names(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        return out;
    }

    static AdapterView<?> loaded(Activity a) {
        AdapterView<?> grid = a.findViewById(R.id.myGridView);
        // Waits for at least one row, so a screen whose reply is empty never meets this condition;
        // the empty cases read their grid without it.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return grid;
    }

    /** Home, then the Contacts menu (group 2758), then its entry named name; returns the screen it opens. */
    <T extends Activity> T open(String name, Class<T> type) {
        // Home's grid is matched by its label here, while the donation tests tap it by menu id.
        row(home.findViewById(R.id.gridview), "Contacts").performClick();
        Contacts contacts = next(Globals.ctx, Contacts.class);
        row(contacts.findViewById(R.id.myGridView), name).performClick();
        return next(Globals.ctx, type);
    }

    @Test
    public void k1ContactsShowsGroup2758AndSubGroupShowsItsMenu() {
        row(home.findViewById(R.id.gridview), "Contacts").performClick();
        Contacts contacts = next(Globals.ctx, Contacts.class);
        // Shantikunj is a sub-group, so tapping it opens Sub_Contact_Group with its own menu
        // instead of a list screen.
        assertEquals(List.of("Zones", "District Coordinators", "Contact Groups", "Shantikunj"),
                names(contacts.findViewById(R.id.myGridView)));

        row(contacts.findViewById(R.id.myGridView), "Shantikunj").performClick();
        Sub_Contact_Group group = next(Globals.ctx, Sub_Contact_Group.class);
        assertEquals("Shantikunj", group.getTitle().toString());
        assertEquals(List.of("Departments", "Trustees"), names(group.findViewById(R.id.myGridView)));
    }

    @Test
    public void k2ZoneTapOpensItsSubZones() {
        Zonal_List zones = open("Zones", Zonal_List.class);
        AdapterView<?> grid = loaded(zones);
        assertEquals(List.of("North Zone", "Central Zone", "West Zone"), names(grid));

        row(grid, "West Zone").performClick();
        // The sub-zone screen takes the zone's name as its title.
        SubZoneList sub = next(zones, SubZoneList.class);
        assertEquals("West Zone", sub.getTitle().toString());
        assertEquals(List.of("Rajasthan", "Gujarat"), names(loaded(sub)));
    }

    @Test
    public void k3CityContactsDetailAndDialler() {
        District_List cities = open("District Coordinators", District_List.class);
        assertEquals("District Coordinators - Contacts", cities.getTitle().toString());
        AdapterView<?> cityGrid = loaded(cities);
        // There are four cities before filtering. Typing "luck" narrows the list to one, and
        // clearing the query brings back the full list so that Haridwar can be found again.
        assertEquals(4, cityGrid.getAdapter().getCount());
        ((EditText) cities.findViewById(R.id.search_query)).setText("luck");
        // Lowercase "luck" still keeps "Lucknow", so the filter is not an exact-case prefix match
        // on what is typed.
        assertEquals(List.of("Lucknow"), names(cityGrid));
        ((EditText) cities.findViewById(R.id.search_query)).setText("");
        row(cityGrid, "Haridwar").performClick();

        Contact_List list = next(Globals.ctx, Contact_List.class);
        // The title chains the city, the menu name and the screen's section, joined by " - ".
        assertEquals("Haridwar - District Coordinators - Contacts", list.getTitle().toString());
        AdapterView<?> grid = loaded(list);
        // The record count message is set from the loaded list and reads 2 before any filtering.
        assertEquals("Total 2 Record found", ((TextView) list.findViewById(R.id.message)).getText().toString());
        ((EditText) list.findViewById(R.id.search_query)).setText("youth wing");
        // "youth wing" is not part of the name shown, so the search also covers contact text other
        // than the row name.
        assertEquals(List.of("Haridwar Youth Coordinator"), names(grid));
        ((EditText) list.findViewById(R.id.search_query)).setText("");
        row(grid, "Haridwar District Coordinator").performClick();

        Contact_Detail detail = next(Globals.ctx, Contact_Detail.class);
        TextView mobile = detail.findViewById(R.id.mobile1);
        // The detail fields fill only after a reply, so the test waits on the mobile number before
        // it reads any of the others.
        waitFor(() -> mobile.getText().length() > 0);
        assertEquals("9412000001", mobile.getText().toString());
        assertEquals("hdw@awgp.example", ((TextView) detail.findViewById(R.id.email)).getText().toString());
        assertEquals("Haridwar", ((TextView) detail.findViewById(R.id.city)).getText().toString());
        android.webkit.WebView page = detail.findViewById(R.id.contactDetailView);
        // The detail HTML is loaded as base64 data and is decoded here to compare the markup.
        assertEquals("base64", shadowOf(page).getLastLoadData().encoding);
        assertEquals("<h3>Haridwar</h3><p>Office: 10am to 5pm</p>",
                new String(Base64.getDecoder().decode(shadowOf(page).getLastLoadData().data), StandardCharsets.UTF_8));
        // Each of the three buttons only hands the number to Diler under the extra "contact".
        // peekNextStartedActivity leaves each intent queued instead of taking it.
        for (int button : new int[]{R.id.whatsapp, R.id.sms, R.id.call}) {
            detail.findViewById(button).performClick();
            Intent toDiler = shadowOf(Globals.ctx).peekNextStartedActivity();
            assertEquals(Diler.class.getName(), toDiler.getComponent().getClassName());
            assertEquals("9412000001", toDiler.getStringExtra("contact"));
        }

        Diler diler = next(Globals.ctx, Diler.class);
        assertEquals("tel:9412000001", dial(diler, R.id.call).getDataString());
        // System.out is captured only around the SMS press and is restored in finally, so a
        // failing press cannot leave output redirected for later tests.
        PrintStream stdout = System.out;
        ByteArrayOutputStream recorded = new ByteArrayOutputStream();
        System.setOut(new PrintStream(recorded, true));
        Intent sms;
        try {
            sms = dial(diler, R.id.sms);
        } finally {
            System.setOut(stdout);
        }
        assertTrue(recorded.toString(), recorded.toString().contains("CONTACT sms 9412000001")); // the action the stand-in records
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("smsto:9412000001", sms.getDataString());
        Intent whatsapp = dial(diler, R.id.whatsapp);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The chat link gains a +91 prefix and an empty text parameter: "9412000001" becomes
        // "+919412000001".
        assertEquals("https://api.whatsapp.com/send?phone=+919412000001&text=", whatsapp.getDataString());
        // The second chat button differs from the first only in the package it targets.
        assertEquals("com.whatsapp.w4b", dial(diler, R.id.whatsapp4b).getPackage());
        EditText contact = diler.findViewById(R.id.contact);
        // After a reply, viewContact writes back the digits without the dash: "94120-00001"
        // becomes "9412000001".
        contact.setText("94120-00001");
        diler.findViewById(R.id.viewContact).performClick();
        waitFor(() -> contact.getText().toString().equals("9412000001"));
    }

    /** Presses a Diler button with CALL_PHONE granted and returns the intent it hands the dialler, SMS or WhatsApp. */
    static Intent dial(Diler diler, int button) {
        // The permission is granted on every press, so the call button starts its intent instead
        // of asking for permission.
        shadowOf(diler.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        while (shadowOf(diler).getNextStartedActivity() != null) ; // started activities are kept for the whole app
        diler.findViewById(button).performClick();
        // The one-element array lets the lambda keep the intent it found while it polls.
        Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(diler).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void k4GroupTapOpensTheClassTheReplyNames() {
        ContactGroupDetail groups = open("Contact Groups", ContactGroupDetail.class);
        assertEquals("Contact Groups - Contacts", groups.getTitle().toString());
        AdapterView<?> grid = loaded(groups);
        assertEquals(List.of("District Coordinators", "Shantikunj Departments", "Trustees"), names(grid));

        row(grid, "Shantikunj Departments").performClick();
        Contact_List list = next(Globals.ctx, Contact_List.class);
        // The tapped group's code reaches Contact_List as the extra "code".
        assertEquals("SKD", list.getIntent().getStringExtra("code"));
        assertEquals(List.of("Reception", "Accounts Department"), names(loaded(list)));
        assertEquals("Total 2 Record found", ((TextView) list.findViewById(R.id.message)).getText().toString());

        // The group screen's grid is reused after Contact_List opened. Its District Coordinators
        // row opens District_List instead, so the class a row opens depends on the row.
        row(grid, "District Coordinators").performClick();
        next(Globals.ctx, District_List.class);
    }

    /**
     * Extras are given as name and value pairs: ("code", "C007") becomes putExtra("code", "C007").
     * An odd count makes the last name read past the array. setup runs create through resume.
     */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(Globals.ctx, type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void detailHidesRowsTheReplyLeavesNullAndToastsAnError() {
        // This trustee's reply has no phone, so the call row is hidden while email stays visible
        // and no detail page is loaded.
        Contact_Detail trustee = start(Contact_Detail.class, "menuId", "2731", "code", "C007", "name", "Managing Trustee");
        waitFor(() -> trustee.findViewById(R.id.callLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, trustee.findViewById(R.id.emailLayout).getVisibility());
        assertNull(shadowOf((android.webkit.WebView) trustee.findViewById(R.id.contactDetailView)).getLastLoadData());

        // This reply has a phone but no email, so only the email row is hidden.
        Contact_Detail noEmail = start(Contact_Detail.class, "menuId", "2721", "cityCode", "LKO", "code", "C003", "name", "Lucknow");
        waitFor(() -> noEmail.findViewById(R.id.emailLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, noEmail.findViewById(R.id.callLayout).getVisibility());

        // An unknown code leaves the screen with nothing to show but the error toast.
        start(Contact_Detail.class, "menuId", "2721", "code", "NOPE", "name", "Nobody");
        waitFor(() -> "Contact not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyCityAndUnknownGroupShowTheirMessages() {
        Contact_List none = start(Contact_List.class, "menuId", "2721", "menuName", "District Coordinators",
                "cityCode", "BPL", "cityName", "Bhopal");
        TextView message = none.findViewById(R.id.message);
        waitFor(() -> message.getText().length() > 0);
        // The message is compared character for character with the screen's text.
        assertEquals("No data dound.", message.getText().toString());
        assertEquals(0, ((AdapterView<?>) none.findViewById(R.id.myGridView)).getAdapter().getCount());

        ContactGroupDetail group = start(ContactGroupDetail.class, "menuId", "2722", "menuName", "Groups", "code", "CG9", "name", "None");
        waitFor(() -> "No contacts in this group".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown group leaves the grid with no adapter at all, not with an empty one.
        assertNull(((AdapterView<?>) group.findViewById(R.id.myGridView)).getAdapter());
    }

    @Test
    public void dilerAsksForCallPermissionAndIgnoresAnErrorReply() {
        Diler diler = start(Diler.class, "contact", "9412000002");
        while (shadowOf(diler).getNextStartedActivity() != null) ;
        diler.findViewById(R.id.call).performClick();
        waitFor(() -> shadowOf(diler).getLastRequestedPermission() != null);
        // Without the grant, the call press asks for CALL_PHONE. Robolectric records that request
        // as a started ACTION_REQUEST_PERMISSIONS intent, and nothing is started after it.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(diler).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(diler).getNextStartedActivity().getAction());
        assertNull(shadowOf(diler).getNextStartedActivity()); // no call placed

        EditText contact = diler.findViewById(R.id.contact);
        contact.setText("none");
        diler.findViewById(R.id.whatsapp).performClick();
        diler.findViewById(R.id.viewContact).performClick();
        // Here waitFor is only a three-second pause, since its condition turns true once the time
        // has passed.
        long end = System.currentTimeMillis() + 3000; // the error replies change nothing to wait for
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(diler).getNextStartedActivity());
        // The contact field keeps "none" because the error reply to viewContact writes nothing
        // back.
        assertEquals("none", contact.getText().toString());
    }
}
