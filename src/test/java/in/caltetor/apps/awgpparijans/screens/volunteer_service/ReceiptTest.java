/*
 * Robolectric tests cover the receipt flow: the balance screen with its cash, other and total
 * figures; issuing receipts with or without a searched contact; receipt books and requests for
 * more; cancelling a receipt by OTP; and selecting cash receipts for a book deposit. The helpers
 * build on one another. balanceScreen opens menu 2677 from home, listScreen and withoutContact
 * open its sub-screens, filled fills a contact-less form on book SK-101, and issue submits it,
 * checks the toast and tears the form down. Tests compare figures read before and after an action,
 * so they hold whatever the starting balances are.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import static in.caltetor.apps.awgpparijans.TestSupport.waitFor;
import static in.caltetor.apps.awgpparijans.screens.donation.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.profile_selection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** V1-V5: receipt balance, issuing receipts, receipt books, cancelling receipts, book deposit. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    /**
     * Positions in the mode_of_payment spinner: cash first, cheque second.
     */
    private static final int CASH = 0, CHEQUE = 1;

    /**
     * Works on any view, including a single grid row.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Screen-wide form of text, which searches from the window's decor view.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Home, menu 2677: the balance screen once its reply has arrived. */
    private static Receipt_Donation balanceScreen(MainActivity home) {
        Receipt_Donation screen = menu(home, R.id.gridview, 2677, Receipt_Donation.class).get();
        // totalBalance exists only once the balance reply has been laid out, so its presence marks
        // the screen as ready.
        waitFor(() -> screen.findViewById(R.id.totalBalance) != null);
        return screen;
    }

    /** Cash and other balance as the screen shows them ("1200.5/- CASH"). */
    private static float balance(Activity screen, int id) {
        // Keeps the part before "/-" and parses it; text without a leading number throws
        // NumberFormatException.
        return Float.parseFloat(text(screen, id).split("/-")[0]);
    }

    /** A screen of group 2677 opened from the balance screen, once its grid has rows. */
    private static <T extends Activity> T listScreen(Receipt_Donation from, int menuId, Class<T> type) {
        T screen = menu(from, R.id.myGridView, menuId, type).get();
        GridView grid = screen.findViewById(R.id.myGridView);
        // Waits only for an adapter, because some sub-screens are checked while they may still be
        // empty.
        waitFor(() -> grid.getAdapter() != null);
        return screen;
    }

    /** The figure of a receipt book in Receipt_Book_List. */
    private static double bookFigure(Receipt_Donation from, String book, int id) {
        // Each call opens a fresh list and finishes it at once, so every read sees current figures
        // and not a stale list; "700" parses to 700.0.
        Receipt_Book_List list = listScreen(from, 2741, Receipt_Book_List.class);
        double v = Double.parseDouble(text(row(list.findViewById(R.id.myGridView), book), id));
        list.finish();
        return v;
    }

    /** V2 without contact: the form from getFormDetail, with no contact searched. */
    private static ActivityController<New_Receipt> withoutContact(Receipt_Donation from) {
        ActivityController<New_Receipt> c = menu(from, R.id.myGridView, 2740, New_Receipt.class);
        New_Receipt form = c.get();
        // receiptOption becomes visible once getFormDetail has answered, and only then can the
        // without-contact option be chosen.
        waitFor(() -> form.findViewById(R.id.receiptOption).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.withoutContact).performClick();
        form.findViewById(R.id.findButton).performClick();
        // With withoutContact ticked, Find leads straight to the receipt details, and this wait
        // detects them by their visibility.
        waitFor(() -> form.findViewById(R.id.receiptDetail).getVisibility() == View.VISIBLE);
        return c;
    }

    /** Fills the form without contact: name, mobile, amount, address, city, PIN; book 0 (SK-101). */
    private static ActivityController<New_Receipt> filled(Receipt_Donation from, String name, String amount, int mode) {
        ActivityController<New_Receipt> c = withoutContact(from);
        New_Receipt form = c.get();
        type(form, R.id.name, name);
        type(form, R.id.mobile, "9811100000");
        type(form, R.id.groupDesc, amount);
        type(form, R.id.address, "3 Ghat Road");
        form.findViewById(R.id.citySelect).performClick();
        pickCity(form, "Haridwar");
        type(form, R.id.pin_code, "249401");
        ((Spinner) form.findViewById(R.id.mode_of_payment)).setSelection(mode);
        return c;
    }

    /** Submits the form and leaves it; returns the receipt number the reply names. */
    private static String issue(ActivityController<New_Receipt> c) {
        // Expects a toast such as "Receipt SK-101/17 issued": the book code, a slash, then digits.
        String said = toastOf(() -> c.get().findViewById(R.id.submitButton).performClick());
        assertTrue(said, said.matches("Receipt SK-101/\\d+ issued"));
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // leaving the form refreshes the balance screen: its reply lands before the test ends
        Dialog loading = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was ever shown, and then there is nothing to wait
        // for.
        waitFor(() -> loading == null || !loading.isShowing());
        // The second space-separated word of the toast, SK-101/17 in the example above.
        return said.split(" ")[1];
    }

    /**
     * The total must equal the float sum joined to the text by string concatenation: cash 1200.5
     * and other 300.0 give "1500.5/- Balance".
     */
    @Test
    public void v1_balanceShowsCashOtherTotalAndTheMenuAndRefreshes() {
        MainActivity home = TestSupport.logIn();
        Receipt_Donation screen = balanceScreen(home);
        float cash = balance(screen, R.id.cashBalance), other = balance(screen, R.id.otherBalance);
        assertTrue(text(screen, R.id.cashBalance).endsWith("/- CASH"));
        assertTrue(text(screen, R.id.otherBalance).endsWith("/- OTHER"));
        assertEquals((cash + other) + "/- Balance", text(screen, R.id.totalBalance));
        GridView menu = screen.findViewById(R.id.myGridView);
        // The balance screen's menu grid is expected to hold six entries.
        assertEquals(6, menu.getAdapter().getCount());

        // The wait compares references, so it ends only when a new totalBalance view has replaced
        // the old one; the figures are then expected to be unchanged.
        View shown = screen.findViewById(R.id.totalBalance);
        screen.findViewById(R.id.refersh).performClick();
        waitFor(() -> screen.findViewById(R.id.totalBalance) != shown);
        assertEquals((cash + other) + "/- Balance", text(screen, R.id.totalBalance));
    }

    /**
     * A cash receipt adds to the cash balance: a cash figure of 1200.5 must become 1700.5 after a
     * receipt of 500.
     */
    @Test
    public void v2_receiptWithoutContactIsIssuedAndCountsInTheCashBalance() {
        MainActivity home = TestSupport.logIn();
        Receipt_Donation balances = balanceScreen(home);
        float cash = balance(balances, R.id.cashBalance);
        ActivityController<New_Receipt> c = filled(balances, "Shyam Lal", "500", CASH);
        assertEquals("Haridwar, Uttarakhand", text(c.get(), R.id.city));
        // The optional birth date uses zero-based months: 1980, 0, 2 shows as 2-1-1980.
        pickDate(() -> c.get().findViewById(R.id.dobSelect).performClick(), 1980, 0, 2);
        assertEquals("2-1-1980", text(c.get(), R.id.dob));
        issue(c);
        // Leaving the form refreshes the balance screen
        waitFor(() -> balance(balances, R.id.cashBalance) == cash + 500);
    }

    /**
     * With a contact, the mobile number is verified by OTP, the profile list opens, and the chosen
     * profile fills the form.
     */
    @Test
    public void v2_receiptWithContactIsFilledFromTheChosenProfile() throws Exception {
        MainActivity home = TestSupport.logIn();
        Receipt_Donation balances = balanceScreen(home);
        ActivityController<New_Receipt> c = menu(balances, R.id.myGridView, 2740, New_Receipt.class);
        New_Receipt form = c.get();
        type(form, R.id.mobileNoSearch, "6666666666");
        assertEquals("OTP sent to 6666666666", toastOf(() -> form.findViewById(R.id.sendOTP).performClick()));
        // TestSupport.otpFor supplies the code sent to that number, so the search passes
        // verification.
        type(form, R.id.donarOTP, TestSupport.otpFor("6666666666"));
        form.findViewById(R.id.findButton).performClick();
        ActivityController<profile_selection> profiles = open(form, profile_selection.class);
        // Clicks the view with id 1005 in the profile list and then tears the list down.
        profiles.get().findViewById(1005).performClick();
        profiles.pause().stop().destroy();
        waitFor(() -> form.findViewById(R.id.receiptDetail).getVisibility() == View.VISIBLE);
        // After a profile is chosen, the search block becomes INVISIBLE and keeps its space, while
        // the details become VISIBLE.
        assertEquals(View.INVISIBLE, form.findViewById(R.id.searchDetail).getVisibility());
        assertEquals("Anil Gupta", text(form, R.id.name));
        assertEquals("6666666666", text(form, R.id.mobile));
        assertEquals("22 Civil Lines", text(form, R.id.address));
        assertEquals("Jaipur", text(form, R.id.city));
        assertEquals("302001", text(form, R.id.pin_code));
        assertEquals("5-6-1988", text(form, R.id.dob));

        type(form, R.id.groupDesc, "2100");
        ((Spinner) form.findViewById(R.id.mode_of_payment)).setSelection(CHEQUE);
        // Choosing cheque opens the documentInfo block, whose fields are filled before issuing;
        // the date 2025, 2, 5 shows as 5-3-2025.
        waitFor(() -> form.findViewById(R.id.documentInfo).getVisibility() == View.VISIBLE);
        type(form, R.id.doc_number, "CHQ 448812");
        pickDate(() -> form.findViewById(R.id.docDateSelect).performClick(), 2025, 2, 5);
        assertEquals("5-3-2025", text(form, R.id.doc_date));
        type(form, R.id.doc_place, "Jaipur");
        issue(c);
    }

    /**
     * A wrong OTP toasts Invalid OTP and leaves receiptDetail hidden; after that, the contact-less
     * form names the first missing field on each submit.
     */
    @Test
    public void v2_formChecksItsFieldsInOrderAndAWrongOtpFindsNobody() {
        MainActivity home = TestSupport.logIn();
        Receipt_Donation balances = balanceScreen(home);
        New_Receipt search = menu(balances, R.id.myGridView, 2740, New_Receipt.class).get();
        type(search, R.id.mobileNoSearch, "6666666666");
        type(search, R.id.donarOTP, "12345");
        assertEquals("Invalid OTP", toastOf(() -> search.findViewById(R.id.findButton).performClick()));
        // The state is GONE and not INVISIBLE, so the details block takes no space until a search
        // succeeds.
        assertEquals(View.GONE, search.findViewById(R.id.receiptDetail).getVisibility());

        New_Receipt form = withoutContact(balances).get();
        View submit = form.findViewById(R.id.submitButton);
        assertEquals("Name is required", toastOf(submit::performClick));
        type(form, R.id.name, "Shyam Lal");
        assertEquals("Mobile number is required", toastOf(submit::performClick));
        type(form, R.id.mobile, "9811100000");
        assertEquals("Amount is required", toastOf(submit::performClick));
        type(form, R.id.groupDesc, "100");
        assertEquals("Address is required", toastOf(submit::performClick));
        type(form, R.id.address, "3 Ghat Road");
        assertEquals("City is required", toastOf(submit::performClick));
        form.findViewById(R.id.citySelect).performClick();
        pickCity(form, "Haridwar");
        assertEquals("PIN Code is required", toastOf(submit::performClick));

        // Cash (CA) keeps the cheque and draft fields folded; other modes open them
        Spinner mode = form.findViewById(R.id.mode_of_payment);
        // The test waits for the block instead of checking it right after setSelection.
        mode.setSelection(CHEQUE);
        waitFor(() -> form.findViewById(R.id.documentInfo).getVisibility() == View.VISIBLE);
        pickDate(() -> form.findViewById(R.id.docDateSelect).performClick(), 2025, 2, 5);
        assertEquals("5-3-2025", text(form, R.id.doc_date));
        mode.setSelection(CASH);
        waitFor(() -> form.findViewById(R.id.documentInfo).getVisibility() == View.INVISIBLE);
        // No submit in this test passed validation, so the form is still open.
        assertFalse(form.isFinishing());
    }

    /**
     * The book list holds two books, and BV-201's row shows 25 pages, its issue date and its
     * status. The request screen refuses a missing quantity, then accepts type index 1, quantity 2
     * and a remark, and closes.
     */
    @Test
    public void v3_receiptBooksShowTheirFiguresAndMoreCanBeRequested() {
        MainActivity home = TestSupport.logIn();
        Receipt_Book_List list = listScreen(balanceScreen(home), 2741, Receipt_Book_List.class);
        GridView grid = list.findViewById(R.id.myGridView);
        assertEquals(2, grid.getAdapter().getCount());
        View book = row(grid, "BV-201");
        assertEquals("25", text(book, R.id.totalPage));
        assertEquals("Issue Date: 15/01/2025", text(book, R.id.issue_date));
        assertEquals("Status: ACTIVE", text(book, R.id.status));

        list.findViewById(R.id.bookRequest).performClick();
        Receipt_Book_Request request = open(list, Receipt_Book_Request.class).get();
        Spinner bookType = request.findViewById(R.id.receipt_book_type);
        waitFor(() -> bookType.getAdapter() != null);
        View submit = request.findViewById(R.id.submitButton);
        assertEquals("Quantity is required", toastOf(submit::performClick));
        assertFalse(request.isFinishing());
        bookType.setSelection(1);
        type(request, R.id.quantity, "2");
        type(request, R.id.remark, "For the Navratri camp");
        assertEquals("Entry submited", toastOf(submit::performClick));
        assertTrue(request.isFinishing());
    }

    /**
     * Built directly, the request screen has no book types loaded; a submit that has only a
     * quantity must be refused with the type-and-purpose message, and the screen must stay open.
     */
    @Test
    public void v3_aBookRequestTappedBeforeTheTypesArriveIsHeldBack() {
        TestSupport.logIn();
        // create() runs onCreate only, without start or resume, and the test never waits for the
        // type list.
        Receipt_Book_Request request = Robolectric.buildActivity(Receipt_Book_Request.class).create().get();
        type(request, R.id.quantity, "2");
        assertEquals("Book type and purpose are required", toastOf(request.findViewById(R.id.submitButton)::performClick));
        assertFalse(request.isFinishing());
    }

    /**
     * Issuing a 700 cheque raises the other balance and SK-101's receipt count and amount.
     * Cancelling it by OTP removes it from the cancellation list, restores both figures and adds
     * one cancelled page.
     */
    @Test
    public void v4_aCancelledReceiptLeavesTheListTheBalanceAndTheBook() throws Exception {
        MainActivity home = TestSupport.logIn();
        Receipt_Donation balances = balanceScreen(home);
        float other = balance(balances, R.id.otherBalance);
        // The figures are read before issuing, so the checks hold from any start: 4 receipts worth
        // 2000 become 5 receipts worth 2700.
        double pages = bookFigure(balances, "SK-101", R.id.receiptPage), amount = bookFigure(balances, "SK-101", R.id.receiptAmount),
                cancelled = bookFigure(balances, "SK-101", R.id.cancelPage);
        String no = issue(filled(balances, "Kamla Devi", "700", CHEQUE));
        // A cheque counts under other and not under cash.
        waitFor(() -> balance(balances, R.id.otherBalance) == other + 700);
        assertEquals(pages + 1, bookFigure(balances, "SK-101", R.id.receiptPage), 0);
        assertEquals(amount + 700, bookFigure(balances, "SK-101", R.id.receiptAmount), 0);

        Receipt_Cancilation_Request cancel = listScreen(balances, 2743, Receipt_Cancilation_Request.class);
        View row = row(cancel.findViewById(R.id.myGridView), no);
        assertEquals("Kamla Devi", text(row, R.id.donarName));
        // The row's SMS button sends the receipt to the mobile number that filled typed in.
        assertEquals("Receipt SMS sent to 9811100000", toastOf(() -> row.findViewById(R.id.receiptSms).performClick()));
        row.findViewById(R.id.cancilationButton).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.otpView).getVisibility());
        // The cancellation OTP goes to TestSupport.CONTACT and not to the donor's number.
        assertEquals("OTP sent to " + TestSupport.CONTACT, toastOf(() -> row.findViewById(R.id.sendOTP).performClick()));
        String otp = TestSupport.otpFor(TestSupport.CONTACT);
        EditText otpField = row.findViewById(R.id.otp);
        // Chooses a code that surely differs from the real one: if the real code is 000000 the
        // wrong one is 111111, and otherwise it is 000000.
        otpField.setText(otp.equals("000000") ? "111111" : "000000");
        assertEquals("Invalid OTP", toastOf(() -> row.findViewById(R.id.doCancel).performClick()));
        assertFalse(cancel.isFinishing());
        otpField.setText(otp);
        assertEquals("Receipt " + no + " cancelled", toastOf(() -> row.findViewById(R.id.doCancel).performClick()));
        assertTrue(cancel.isFinishing());

        // A freshly opened list has no row for the number, so row returns null.
        assertNull(row(listScreen(balances, 2743, Receipt_Cancilation_Request.class).findViewById(R.id.myGridView), no));
        // A manual refresh must bring the other balance back to its starting value.
        balances.findViewById(R.id.refersh).performClick();
        waitFor(() -> balance(balances, R.id.otherBalance) == other);
        assertEquals(pages, bookFigure(balances, "SK-101", R.id.receiptPage), 0);
        assertEquals(amount, bookFigure(balances, "SK-101", R.id.receiptAmount), 0);
        assertEquals(cancelled + 1, bookFigure(balances, "SK-101", R.id.cancelPage), 0);
    }

    /**
     * After a cash receipt is issued, the deposit screen (menu 2682) lists two entries, and its
     * entry 2750 opens the selection list. That list shows only cash receipts, and selecting one
     * marks just that receipt in Globals.jsonArray.
     */
    @Test
    public void v5_cashDepositListsTheCashReceiptsToSelect() throws Exception {
        MainActivity home = TestSupport.logIn();
        Receipt_Donation balances = balanceScreen(home);
        String no = issue(filled(balances, "Ramesh Chand", "900", CASH));
        Globals.callback = null; // as on a fresh start, when no screen has set one yet
        Receipt_Book_Deposit deposit = listScreen(balances, 2682, Receipt_Book_Deposit.class);
        assertEquals(2, ((GridView) deposit.findViewById(R.id.myGridView)).getAdapter().getCount());

        ActivityController<ReceiptBookSelect> c = menu(deposit, R.id.myGridView, 2750, ReceiptBookSelect.class);
        GridView list = c.get().findViewById(R.id.bookList);
        waitFor(() -> list.getAdapter() != null);
        // getView with a null convertView builds each row anew, so every row is checked and not
        // only the ones laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            assertEquals("Cash", text(list.getAdapter().getView(i, null, list), R.id.paymentMode));
        View row = row(list, no);
        // Tapping the row's baseItem toggles its checkbox.
        row.findViewById(R.id.baseItem).performClick();
        assertTrue(((CheckBox) row.findViewById(R.id.checkBox)).isChecked());
        c.get().findViewById(R.id.selectButton).performClick();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        // Each receipt in Globals.jsonArray carries SELECTED as a string: "1" for the chosen
        // number and "0" for every other.
        for (int i = 0; i < Globals.jsonArray.length(); i++) {
            JSONObject receipt = Globals.jsonArray.getJSONObject(i);
            assertEquals(receipt.getString("RECEIPT_NO").equals(no) ? "1" : "0", receipt.getString("SELECTED"));
        }
    }

    /**
     * The tick must live in the data and not in the view, so a row built again shows it, and a
     * second tap clears it.
     */
    @Test
    public void v5_aSelectedReceiptStaysTickedWhenItsRowIsBuiltAgain() {
        MainActivity home = TestSupport.logIn();
        Receipt_Donation balances = balanceScreen(home);
        String no = issue(filled(balances, "Mohan Das", "300", CASH));
        Receipt_Book_Deposit deposit = listScreen(balances, 2682, Receipt_Book_Deposit.class);
        GridView list = menu(deposit, R.id.myGridView, 2750, ReceiptBookSelect.class).get().findViewById(R.id.bookList);
        waitFor(() -> list.getAdapter() != null);
        row(list, no).findViewById(R.id.baseItem).performClick();
        View again = row(list, no); // scrolled away and back: the row is built anew
        assertTrue(((CheckBox) again.findViewById(R.id.checkBox)).isChecked());
        again.findViewById(R.id.baseItem).performClick();
        // Calling row again rebuilds the view, so this reads the cleared state from the data.
        assertFalse(((CheckBox) row(list, no).findViewById(R.id.checkBox)).isChecked());
    }
}
