/*
 * Robolectric tests that sign in and then drive the event registration screens the way a user
 * would: from the home grid, through the registration menu, into the form, then through the
 * registration list, the OTP confirmation and the edit form. Every activity started through next
 * is kept in opened, so that close and the @After step can destroy it. Tests find rows by their
 * name label, choose spinner items by KeyValue key, and tick check boxes through the adapters'
 * freshly built views. The form loads its data asynchronously, so each step that depends on that
 * data goes through waitFor, which runs the main looper until a condition holds.
 */
package in.caltetor.apps.awgpparijans.screens.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** E1–E3: the registration menu, a new event registration, and editing it after an OTP. */
@RunWith(RobolectricTestRunner.class)
public class EventRegistrationTest {
    MainActivity home;

    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        home = TestSupport.logIn();
    }

    /** As TestSupport.next, keeping the controller so that the screen can be closed. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        ActivityController<T> c = TestSupport.start(from, type);
        // Keeping the controller here is what lets closeAll destroy the screen when the test ends.
        opened.add(c);
        return c.get();
    }

    /** The form's check lists inflate new rows on every layout pass, so open forms keep the main looper busy: close them. */
    void close(Activity a) {
        // Loops over a copy because the body removes from opened; iterating the live list while
        // removing would throw ConcurrentModificationException.
        for (ActivityController<?> c : new ArrayList<>(opened))
            if (c.get() == a) {
                // Steps down through the lifecycle in order, so the form's onPause and onStop run
                // before it is destroyed.
                c.pause().stop().destroy();
                opened.remove(c);
            }
    }

    @After
    public void closeAll() {
        // Loops over a copy, since close removes from the list as it goes.
        for (ActivityController<?> c : new ArrayList<>(opened)) close(c.get());
    }

    /** TestSupport.waitFor with more time, for a busy machine. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // Idles before each check so that work posted by background callbacks reaches the
            // views; then sleeps 20 ms so other threads can deliver results.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails with an AssertionError after 60 seconds rather than hanging the test run.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /**
     * Builds each row through getView with no recycled view, so it finds an entry even before the
     * list has been laid out; throws if no row's name label matches exactly.
     */
    static View row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (((TextView) v.findViewById(R.id.name)).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no row " + text);
    }

    /** Home, Event Registration (group 2971), then one of its entries. */
    Event_Member_Registration openForm(String entry) {
        row(home.findViewById(R.id.gridview), "Event Registration").performClick();
        // The menu and the form are started from Globals.ctx, not from home.
        GetRegistration menu = next(Globals.ctx, GetRegistration.class);
        row(menu.findViewById(R.id.myGridView), entry).performClick();
        Event_Member_Registration form = next(Globals.ctx, Event_Member_Registration.class);
        Spinner event = form.findViewById(R.id.event);
        // Waits for more than one item, so the events list from the server has arrived and at
        // least one event follows the first entry.
        waitFor(() -> event.getAdapter() != null && event.getAdapter().getCount() > 1);
        return form;
    }

    /** The message of the alert the form shows, which is then closed. */
    static String alert(View submit) {
        // Expects the click to show its dialog right away; the dialog is dismissed so that the
        // next call reads the next alert.
        submit.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        return text;
    }

    /**
     * Matches on the KeyValue key, which these tests treat as the visible label; throws if no item
     * matches.
     */
    static int position(Spinner s, String label) {
        for (int i = 0; i < s.getAdapter().getCount(); i++)
            if (((KeyValue) s.getAdapter().getItem(i)).key.equals(label)) return i;
        throw new AssertionError("no item " + label);
    }

    /**
     * Reads each check box from a freshly built view, so the result follows the adapter's data in
     * adapter order, not the rows on screen.
     */
    static List<String> ticked(AdapterView<?> grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CheckBox box = grid.getAdapter().getView(i, null, grid).findViewById(R.id.checkBox2);
            if (box.isChecked()) out.add(box.getText().toString());
        }
        return out;
    }

    /** Ticks the option labelled text, as a tap on its box does. */
    static void tick(AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CheckBox box = grid.getAdapter().getView(i, null, grid).findViewById(R.id.checkBox2);
            // performClick toggles the box, so calling this twice for the same label clears the
            // tick again.
            if (box.getText().toString().equals(text)) { box.performClick(); return; }
        }
        throw new AssertionError("no option " + text);
    }

    static void pickDate(Event_Member_Registration form, int button, int year, int month, int day) {
        form.findViewById(button).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month is zero-based, as in DatePicker: 4 comes back in the field as 5, as the check
        // after the first pickDate shows.
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !d.isShowing()); // the dialog's buttons answer through the main looper
    }

    /** E2 from the form of the menu entry: the checks in order as the fields are filled, then the submit. */
    void register(String name, String entry) {
        // Each alert is read just before the field it names is filled, which pins the validation
        // order: event, name, father name, address, city, mobile, gender. Education, dates and
        // ticks are filled without first checking for an alert.
        Event_Member_Registration form = openForm(entry);
        View submit = form.findViewById(R.id.submit);
        assertEquals("Event selection is required", alert(submit));
        Spinner event = form.findViewById(R.id.event);
        event.setSelection(position(event, "Gayatri Jayanti 2025"));
        AdapterView<?> services = form.findViewById(R.id.contributionGrid), availability = form.findViewById(R.id.availabilityGrid);
        // The contribution list is reloaded for each event; for this event it has three options.
        waitFor(() -> services.getAdapter() != null && services.getAdapter().getCount() == 3);
        assertEquals("Name is required", alert(submit));
        ((EditText) form.findViewById(R.id.name)).setText(name);
        assertEquals("Father Name is required", alert(submit));
        ((EditText) form.findViewById(R.id.father_name)).setText("Shyam Lal");
        assertEquals("Address is required", alert(submit));
        ((EditText) form.findViewById(R.id.address)).setText("12 Ganga Marg");
        assertEquals("City is required", alert(submit));

        form.findViewById(R.id.city_select).performClick();
        // The city picker is taken from the form's next started intent and set up by hand, so the
        // test can tap a card on it.
        Intent toCities = shadowOf(form).getNextStartedActivity();
        ActivityController<CityMaster> picker = Robolectric.buildActivity(CityMaster.class, toCities).setup();
        card(picker.get().findViewById(android.R.id.content), "Haridwar").performClick();
        picker.pause().stop().destroy();
        // The form's city field is checked right after the picker closes, and no activity result
        // is forwarded by the test.
        assertEquals("Haridwar, Uttarakhand", ((EditText) form.findViewById(R.id.city)).getText().toString());

        assertEquals("Mobile number is required", alert(submit));
        ((EditText) form.findViewById(R.id.mobile_no)).setText("9811100001");
        assertEquals("Gender selection is required", alert(submit));
        Spinner gender = form.findViewById(R.id.gender);
        gender.setSelection(position(gender, "Female"));
        Spinner education = form.findViewById(R.id.education);
        education.setSelection(position(education, "Graduate"));
        pickDate(form, R.id.dob_select, 1990, 4, 15);
        assertEquals("15-5-1990", ((EditText) form.findViewById(R.id.dob)).getText().toString());
        pickDate(form, R.id.dom_select, 2015, 10, 2);
        tick(services, "Kitchen");
        tick(services, "Medical");
        tick(availability, "Evening");
        submit.performClick();
        // A successful submit is seen as the form finishing.
        waitFor(form::isFinishing);
        close(form);
    }

    /** The card of the city picker whose label reads text. */
    static View card(View v, String text) {
        // Depth-first search for a CardView whose first child's first child is a TextView with
        // exactly this text; returns null when no card matches.
        if (v instanceof androidx.cardview.widget.CardView
                && ((TextView) ((ViewGroup) ((ViewGroup) v).getChildAt(0)).getChildAt(0)).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = card(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void e1MenuGroup2971ListsTheRegistrations() {
        row(home.findViewById(R.id.gridview), "Event Registration").performClick();
        GetRegistration menu = next(Globals.ctx, GetRegistration.class);
        AdapterView<?> grid = menu.findViewById(R.id.myGridView);
        // The registration menu shows two entries.
        assertEquals(2, grid.getAdapter().getCount());
        row(grid, "Shivir Registration").performClick();
        Event_Member_Registration form = next(Globals.ctx, Event_Member_Registration.class);
        // The Shivir entry passes type SHIVIR to the form.
        assertEquals("SHIVIR", form.getIntent().getStringExtra("type"));
        Spinner event = form.findViewById(R.id.event);
        waitFor(() -> event.getAdapter() != null && event.getAdapter().getCount() == 3); // the events open to SHIVIR
    }

    @Test
    public void e2AnotherEventDropsTheChoicesMadeForTheFirst() {
        Event_Member_Registration form = openForm("Volunteer Registration");
        Spinner event = form.findViewById(R.id.event);
        AdapterView<?> services = form.findViewById(R.id.contributionGrid);
        event.setSelection(position(event, "Gayatri Jayanti 2025"));
        waitFor(() -> services.getAdapter() != null && services.getAdapter().getCount() == 3);
        tick(services, "Kitchen");
        event.setSelection(position(event, "Ashwamedh Yagya"));
        // Changing the event reloads the contribution list; its first option shows that the new
        // event's list has arrived.
        waitFor(() -> ((CheckListAdapter) services.getAdapter()).getItem(0).optString("name").equals("Yagya arrangement"));
        // The Kitchen tick made for the first event is dropped once the event changes.
        assertEquals(0, form.selectedService.length()); // what submit sends as contribute
    }

    @Test
    public void e2ListOrSubmitBeforeTheEventsArriveAskForTheEvent() {
        Intent intent = new Intent(Globals.ctx, Event_Member_Registration.class).putExtra("type", "VOLUNTEER");
        // Only create() runs, so no event list has arrived yet; the controller is still tracked so
        // that it gets destroyed.
        ActivityController<Event_Member_Registration> form = Robolectric.buildActivity(Event_Member_Registration.class, intent).create();
        opened.add(form);
        assertEquals("Event selection is required", alert(form.get().findViewById(R.id.list)));
        assertEquals("Event selection is required", alert(form.get().findViewById(R.id.submit)));
    }

    /** The row of the entry list that shows name, as the grid lays it out. */
    static View shown(AdapterView<?> grid, String name) {
        // Unlike row, this reads the laid-out children, so it waits until the grid has drawn the
        // entry; the array lets the lambda hand back the view it found.
        View[] found = {null};
        waitFor(() -> {
            for (int i = 0; i < grid.getChildCount(); i++)
                if (((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name)) found[0] = grid.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    static EventMemberRegistrationList entries(String event) {
        // Lists VOLUNTEER entries for event key EV1; the screen is set up but not tracked in
        // opened.
        Intent intent = new Intent(Globals.ctx, EventMemberRegistrationList.class).putExtra("type", "VOLUNTEER").putExtra("event", event);
        return Robolectric.buildActivity(EventMemberRegistrationList.class, intent).setup().get();
    }

    @Test
    public void e2NewRegistrationIsStored() {
        // The nanoTime suffix makes the name unique, so the list lookup finds only the entry from
        // this run.
        String name = "Sita Devi " + System.nanoTime();
        register(name, "Volunteer Registration");
        // The new entry appears in the list with the address and mobile that were typed into the
        // form.
        View entry = shown(entries("EV1").findViewById(R.id.myGridView), name);
        assertEquals("12 Ganga Marg", ((TextView) entry.findViewById(R.id.address)).getText().toString());
        assertEquals("9811100001", ((TextView) entry.findViewById(R.id.mobile)).getText().toString());
    }

    @Test
    public void e3EditTheRegistrationAfterItsOtp() throws Exception {
        String name = "Gita Devi " + System.nanoTime();
        register(name, "Shivir Registration");
        Event_Member_Registration form = openForm("Shivir Registration");
        Spinner event = form.findViewById(R.id.event);
        event.setSelection(position(event, "Gayatri Jayanti 2025"));
        // Tapping the list button with an event chosen opens the registration list; the form is
        // then closed so it stops keeping the looper busy.
        form.findViewById(R.id.list).performClick();
        EventMemberRegistrationList list = next(Globals.ctx, EventMemberRegistrationList.class);
        close(form);
        View entry = shown(list.findViewById(R.id.myGridView), name);
        // The entry id is kept so that, after the edit, the test can show it is the same record.
        String rid = ((TextView) entry.findViewById(R.id.entry_id)).getText().toString();
        entry.findViewById(R.id.edit).performClick();

        // Editing first asks for confirmation, and the confirmation screen shows the entry's
        // mobile number.
        ContactConfirmation confirm = next(list, ContactConfirmation.class);
        assertEquals("9811100001", ((TextView) confirm.findViewById(R.id.contact)).getText().toString());
        confirm.findViewById(R.id.sendOtp).performClick();
        waitFor(() -> confirm.findViewById(R.id.otpWindow).getVisibility() == View.VISIBLE);
        assertEquals("OTP Sent to provided contact", ShadowToast.getTextOfLatestToast());
        String otp = TestSupport.otpFor(rid);
        EditText otpField = confirm.findViewById(R.id.otp);
        // Types a code certain to differ from the real OTP, which must produce the Invalid OTP
        // toast before the real code is accepted.
        otpField.setText(otp.equals("000000") ? "111111" : "000000");
        confirm.findViewById(R.id.confirm).performClick();
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        otpField.setText(otp);
        confirm.findViewById(R.id.confirm).performClick();
        waitFor(confirm::isFinishing);

        // Confirming finishes the OTP screen and opens the form in edit mode, where the list
        // button is hidden.
        Event_Member_Registration edit = next(confirm, Event_Member_Registration.class);
        assertEquals("SHIVIR", edit.getIntent().getStringExtra("type")); // the list's type, not VOLUNTEER
        assertEquals(View.GONE, edit.findViewById(R.id.list).getVisibility());
        EditText nameField = edit.findViewById(R.id.name);
        waitFor(() -> nameField.getText().toString().equals(name)); // loaded once for the blank event, then again for its own
        AdapterView<?> services = edit.findViewById(R.id.contributionGrid), availability = edit.findViewById(R.id.availabilityGrid);
        waitFor(() -> services.getAdapter() != null && ticked(services).size() == 2 && ticked(availability).size() == 1);
        assertEquals(List.of("Kitchen", "Medical"), ticked(services));
        assertEquals(List.of("Evening"), ticked(availability));
        // The city comes back without its state part, and the dates come back zero-padded, unlike
        // the unpadded form the picker writes.
        assertEquals("Haridwar", ((EditText) edit.findViewById(R.id.city)).getText().toString());
        assertEquals("15-05-1990", ((EditText) edit.findViewById(R.id.dob)).getText().toString());
        assertEquals("02-11-2015", ((EditText) edit.findViewById(R.id.dom)).getText().toString());
        Spinner gender = edit.findViewById(R.id.gender);
        assertEquals(position(gender, "Female"), gender.getSelectedItemPosition());
        Spinner education = edit.findViewById(R.id.education);
        assertEquals(position(education, "Graduate"), education.getSelectedItemPosition());

        nameField.setText(name + " Sharma");
        edit.findViewById(R.id.submit).performClick();
        waitFor(edit::isFinishing);
        View edited = shown(entries("EV1").findViewById(R.id.myGridView), name + " Sharma");
        // The edited entry keeps its id, so submitting in edit mode updates the record instead of
        // adding a new one.
        assertEquals(rid, ((TextView) edited.findViewById(R.id.entry_id)).getText().toString());
    }
}
