/*
 * Robolectric tests drive the member registration form from start to finish: log in, open it
 * through two menu levels, fill its fields, pick a city, a centre and a birth date, add family
 * members on a second screen, and submit. The shared form() helper waits until the services grid
 * has rows, so every test starts from a loaded form. Results are read only from views and toasts,
 * using the TestSupport helpers and the donation Steps helpers for menus, pickers and toasts. One
 * test checks the order of the required-field messages, and another submits while the centres for
 * a just-picked city are still loading.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import static in.caltetor.apps.awgpparijans.TestSupport.waitFor;
import static in.caltetor.apps.awgpparijans.screens.donation.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** V6: member registration with family. */
@RunWith(RobolectricTestRunner.class)
public class MemberRegistrationTest {

    /**
     * Replaces the whole text of an EditText; the cast throws ClassCastException if the id names
     * another kind of view.
     */
    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Searches under any root view, so it works on a family row as well as on the form's decor
     * view; a missing id ends in a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home, menu 2677, then 2744: the form once its services and lists have arrived. */
    private static Member_Registration form() {
        // Each test logs in afresh and then walks from home to the balance screen to the
        // registration form, taking the activity from each controller.
        MainActivity home = TestSupport.logIn();
        Receipt_Donation balances = menu(home, R.id.gridview, 2677, Receipt_Donation.class).get();
        Member_Registration form = menu(balances, R.id.myGridView, 2744, Member_Registration.class).get();
        GridView services = form.findViewById(R.id.myGridView);
        // The services grid fills from a later reply, so the wait needs both a non-null adapter
        // and at least one row; reading the grid earlier would find it empty.
        waitFor(() -> services.getAdapter() != null && services.getAdapter().getCount() > 0);
        return form;
    }

    @Test
    public void v6_memberRegistersWithServicesCentreAndFamily() {
        Member_Registration form = form();
        GridView services = form.findViewById(R.id.myGridView);
        // The reply is expected to offer four services, and only the Swadhyay row's checkbox is
        // ticked.
        assertEquals(4, services.getAdapter().getCount());
        row(services, "Swadhyay").findViewById(R.id.checkBox2).performClick();
        type(form, R.id.name, "Hari Om Tiwari");
        type(form, R.id.address, "9 Ganga Vihar");
        type(form, R.id.pin_code, "249410");
        type(form, R.id.mobile_no, "9822200000");
        type(form, R.id.whatsapp, "9822200000");
        // Tapping selectCity starts the city picker and pickCity chooses the entry; the form then
        // shows the city and its state joined by a comma.
        form.findViewById(R.id.selectCity).performClick();
        pickCity(form, "Haridwar");
        assertEquals("Haridwar, Uttarakhand", text(form.getWindow().getDecorView(), R.id.city));
        Spinner centre = form.findViewById(R.id.center);
        // The centre spinner is filled only after a city is picked, so the test waits for its
        // adapter before counting.
        waitFor(() -> centre.getAdapter() != null);
        assertEquals(3, centre.getAdapter().getCount()); // the city's two and the central one
        centre.setSelection(1);
        // The picker takes zero-based months: 1990, 0, 26 is shown as 26-1-1990, with no leading
        // zeros.
        pickDate(() -> form.findViewById(R.id.dobButton).performClick(), 1990, 0, 26);
        assertEquals("26-1-1990", text(form.getWindow().getDecorView(), R.id.dob));

        // The family button opens a second activity, and open(...) hands back its controller so
        // the test can drive it and later tear it down.
        form.findViewById(R.id.familyDetail).performClick();
        ActivityController<Member_Registration_Family_Detail> c = open(form, Member_Registration_Family_Detail.class);
        Member_Registration_Family_Detail family = c.get();
        Spinner relation = family.findViewById(R.id.relation);
        // Five relations are offered; the first member keeps the spinner's first entry, which the
        // row later shows as Spouse.
        assertEquals(5, relation.getAdapter().getCount());
        type(family, R.id.name, "Sunita Tiwari");
        pickDate(() -> family.findViewById(R.id.dobSelect).performClick(), 1992, 4, 3);
        // Each Add appends a row to detailView, and the name is typed again before the next Add;
        // the second member takes relation index 1, shown as Son.
        family.findViewById(R.id.addButton).performClick();
        type(family, R.id.name, "Ravi Tiwari");
        relation.setSelection(1);
        family.findViewById(R.id.addButton).performClick();
        LinearLayout rows = family.findViewById(R.id.detailView);
        assertEquals(2, rows.getChildCount());
        assertEquals("Spouse", text(rows.getChildAt(0), R.id.relation));
        // The row's date uses the same format: 1992, 4, 3 becomes 3-5-1992.
        assertEquals("3-5-1992", text(rows.getChildAt(0), R.id.dob));
        // Removing the first row leaves the second as the only child, so index 0 then holds the
        // second member.
        rows.getChildAt(0).findViewById(R.id.removeButton).performClick();
        assertEquals(1, rows.getChildCount());
        assertEquals("Ravi Tiwari", text(rows.getChildAt(0), R.id.name));
        assertEquals("Son", text(rows.getChildAt(0), R.id.relation));
        // The family screen is paused, stopped and destroyed before the form is submitted.
        c.pause().stop().destroy();

        // A successful submit toasts a number that starts with M and finishes the form; the number
        // varies, so only the prefix is checked.
        String said = toastOf(() -> form.findViewById(R.id.submit).performClick());
        assertTrue(said, said.startsWith("Registration submitted, No. M"));
        assertTrue(form.isFinishing());
    }

    /**
     * Each submit names only the first missing field, so filling one field at a time walks through
     * the checks in this order: name, address, city, PIN code, mobile.
     */
    @Test
    public void v6_formChecksItsFieldsInOrder() {
        Member_Registration form = form();
        View submit = form.findViewById(R.id.submit);
        assertEquals("Name is required", toastOf(submit::performClick));
        type(form, R.id.name, "Hari Om Tiwari");
        assertEquals("Address is required", toastOf(submit::performClick));
        type(form, R.id.address, "9 Ganga Vihar");
        assertEquals("City is required", toastOf(submit::performClick));
        form.findViewById(R.id.selectCity).performClick();
        pickCity(form, "Lucknow");
        assertEquals("PIN Code is required", toastOf(submit::performClick));
        type(form, R.id.pin_code, "226001");
        assertEquals("Mobile No is required", toastOf(submit::performClick));
        // A form that fails validation stays open.
        assertFalse(form.isFinishing());
    }

    /**
     * Submits right after a city is picked, before that city's centre list has arrived, and still
     * expects success.
     */
    @Test
    public void v6_submittedBeforeTheCityCentresArrive() {
        Member_Registration form = form();
        type(form, R.id.name, "Hari Om Tiwari");
        type(form, R.id.address, "9 Ganga Vihar");
        type(form, R.id.pin_code, "249410");
        type(form, R.id.mobile_no, "9822200000");
        form.findViewById(R.id.selectCity).performClick();
        // The picker's entries come from Globals.city, which fills asynchronously; opening the
        // picker before it has entries would find no Haridwar row.
        waitFor(() -> Globals.city != null && !Globals.city.list.isEmpty());
        // Driving the picker here instead of through pickCity keeps it alive; tapping the
        // grandparent of the view that reads Haridwar selects that entry.
        ActivityController<CityMaster> picker = open(form, CityMaster.class);
        ((View) withText(picker.get().getWindow().getDecorView(), "Haridwar").getParent().getParent()).performClick();
        picker.pause().stop(); // the centres are asked for now; submit comes before they arrive
        String said = toastOf(() -> form.findViewById(R.id.submit).performClick());
        assertTrue(said, said.startsWith("Registration submitted, No. M"));
        // The picker is destroyed only after the submit has been checked.
        picker.destroy();
    }
}
