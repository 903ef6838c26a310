/*
 * Exercises the donation screens under Robolectric through the shared Steps helpers: the
 * MyDonation list and its FAB dialog, OnlineDonation's form paid through the gateway's checkout
 * activity, VolunteerOnlineDonation's OTP, profile choice and QR payment, and the Payment web
 * page. Once the checkout intent is seen, payment outcomes are fed in by calling the form's
 * onPaymentSuccess or onPaymentError directly. Each outcome is then checked again in a reopened
 * MyDonation list. Toasts and alerts are caught with toastOf and alertOf, which wait for a new one
 * after their action.
 */
package in.caltetor.apps.awgpparijans.screens.donation;

import static in.caltetor.apps.awgpparijans.TestSupport.waitFor;
import static in.caltetor.apps.awgpparijans.screens.donation.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import in.caltetor.apps.awgpparijans.MainActivity;
import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.ImageLoader;
import in.caltetor.apps.awgpparijans.profile_selection;
import in.caltetor.yajan.AWGP.Payment;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** D1-D4: my donations, online donation, donation from another person, the web payment page. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    /**
     * Opens MyDonation from home grid item 2700 and waits only for an adapter, so the list may
     * still be empty when it returns.
     */
    private static MyDonation myDonation(MainActivity home) {
        MyDonation screen = menu(home, R.id.gridview, 2700, MyDonation.class).get();
        GridView grid = screen.findViewById(R.id.myGridView);
        waitFor(() -> grid.getAdapter() != null);
        return screen;
    }

    /** Taps an option of MyDonation's FAB dialog. */
    private static void fabOption(MyDonation screen, int which) {
        // The FAB shows an AlertDialog list of options, taken here as the latest dialog.
        screen.findViewById(R.id.fab).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The option's view is built from the adapter and clicked with position and id both equal
        // to which. Option 0 opens OnlineDonation, 1 opens VolunteerOnlineDonation, and 2 opens no
        // screen.
        options.performItemClick(options.getAdapter().getView(which, null, options), which, which);
    }

    private static OnlineDonation onlineDonation(MainActivity home) {
        fabOption(myDonation(home), 0);
        OnlineDonation form = open(home, OnlineDonation.class).get();
        // The form is treated as ready once its reply has filled the donor name.
        waitFor(() -> ((EditText) form.findViewById(R.id.donarName)).getText().length() > 0);
        return form;
    }

    /** The gateway's checkout screen, if the form started it. */
    private static Intent checkout(android.app.Activity form) {
        // Takes started intents until it meets the checkout, dropping any others. After a hit, a
        // second call returns null unless another checkout has started.
        for (Intent i; (i = shadowOf(form).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals("com.razorpay.CheckoutActivity")) return i;
        return null;
    }

    /**
     * Wraps the checked exception in an AssertionError so the OTP can be read inside an
     * expression.
     */
    private static String otp(String key) {
        try {
            return TestSupport.otpFor(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity screen, int id) {
        // Reads from the window's decor view, so any view of the screen can be found by id.
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void d1_myDonationsShowPaidAndFailedCardsAndTheFabOffersBothWays() {
        MainActivity home = TestSupport.logIn();
        MyDonation screen = myDonation(home);
        GridView grid = screen.findViewById(R.id.myGridView);
        assertEquals(View.VISIBLE, grid.getVisibility());

        // row matches any text in a card, so a card can be found by any value it shows, such as
        // its receipt number.
        View paid = row(grid, "ONL/6001");
        assertEquals("DONE", text(paid, R.id.status));
        // The status colour tells the cards apart: green for DONE, red for FAILED.
        assertEquals(ContextCompat.getColor(screen, R.color.green), ((TextView) paid.findViewById(R.id.status)).getCurrentTextColor());
        paid.findViewById(R.id.getReceipt).performClick();
        // The receipt button starts a VIEW intent, which is read from home's shadow.
        Intent receipt = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, receipt.getAction());
        assertEquals("https://erp.example/api/awgp_parijan/donation/receipt?h=6001", receipt.getDataString());

        View failed = row(grid, "501");
        assertEquals("FAILED", text(failed, R.id.status));
        assertEquals(ContextCompat.getColor(screen, R.color.red), ((TextView) failed.findViewById(R.id.status)).getCurrentTextColor());
        // A failed donation shows no receipt button.
        assertEquals(View.GONE, failed.findViewById(R.id.getReceipt).getVisibility());

        fabOption(screen, 0);
        open(home, OnlineDonation.class);
        fabOption(screen, 1);
        open(home, VolunteerOnlineDonation.class);
        fabOption(screen, 2);
        // The third option only closes the dialog, with no screen opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void d2_onlineDonationPaidThroughCheckoutShowsInMyDonations() {
        MainActivity home = TestSupport.logIn();
        OnlineDonation form = onlineDonation(home);
        assertEquals("Ram Kumar Sharma", text(form, R.id.donarName));
        assertEquals("Haridwar", text(form, R.id.donarCity));

        form.findViewById(R.id.cityBtn).performClick();
        // pickCity waits for the city list, opens CityMaster, taps the row and destroys the
        // picker, after which the form shows the chosen city.
        pickCity(form, "Lucknow");
        assertEquals("Lucknow", text(form, R.id.donarCity));
        ((Spinner) form.findViewById(R.id.donarPurpose)).setSelection(1);
        ((EditText) form.findViewById(R.id.idEdtAmount)).setText("251");
        form.findViewById(R.id.idBtnPay).performClick();

        // Pressing pay with an amount starts the gateway's checkout; the test waits only for that
        // intent to be started.
        waitFor(() -> checkout(form) != null);

        // The gateway, a host not here, answers paid
        String said = toastOf(() -> form.onPaymentSuccess("pay_D2test"));
        assertTrue(said, said.startsWith("Donation received. Receipt No ONL/"));
        assertTrue(form.isFinishing());
        MyDonation list = open(form, MyDonation.class).get();
        GridView grid = list.findViewById(R.id.myGridView);
        waitFor(() -> grid.getAdapter() != null);
        // The receipt number is cut from the toast: "Donation received. Receipt No ONL/7002" gives
        // "ONL/7002", which the new card must show.
        View card = row(grid, said.substring(said.indexOf("ONL/")));
        assertEquals("DONE", text(card, R.id.status));
        assertEquals("251", text(card, R.id.amount));
        assertEquals(View.VISIBLE, card.findViewById(R.id.getReceipt).getVisibility());
    }

    @Test
    public void d2_anUnpaidCheckoutIsRecordedAsFailedAndAnEmptyAmountIsRefused() {
        MainActivity home = TestSupport.logIn();
        OnlineDonation form = onlineDonation(home);
        // With the amount left empty, pay raises an alert and no checkout is started.
        AlertDialog refused = alertOf(() -> form.findViewById(R.id.idBtnPay).performClick());
        assertEquals("A valid amount is required", message(refused));
        assertNull(checkout(form));

        ((EditText) form.findViewById(R.id.idEdtAmount)).setText("333");
        form.findViewById(R.id.idBtnPay).performClick();
        waitFor(() -> checkout(form) != null);
        // Without the gateway nothing is paid: it reports the payment cancelled
        assertEquals("Payment not completed", toastOf(() -> form.onPaymentError(0, "Payment cancelled by user")));
        MyDonation list = open(form, MyDonation.class).get();
        GridView grid = list.findViewById(R.id.myGridView);
        waitFor(() -> grid.getAdapter() != null);
        View card = row(grid, "333");
        assertEquals("FAILED", text(card, R.id.status));
        assertEquals(View.GONE, card.findViewById(R.id.getReceipt).getVisibility());
    }

    @Test
    public void d2_aPaymentReportedToTheRecreatedFormReachesItsDonation() {
        MainActivity home = TestSupport.logIn();
        fabOption(myDonation(home), 0);
        ActivityController<OnlineDonation> c = open(home, OnlineDonation.class);
        waitFor(() -> ((EditText) c.get().findViewById(R.id.donarName)).getText().length() > 0);
        ((EditText) c.get().findViewById(R.id.idEdtAmount)).setText("151");
        c.get().findViewById(R.id.idBtnPay).performClick();
        waitFor(() -> checkout(c.get()) != null);
        // recreate replaces the form instance while the checkout is pending, so the new instance
        // alone must turn the success callback into a receipt.
        OnlineDonation form = c.recreate().get(); // rotated while the checkout screen is open
        String said = toastOf(() -> form.onPaymentSuccess("pay_D2recreated"));
        assertTrue(said, said.startsWith("Donation received. Receipt No ONL/"));
    }

    @Test
    public void d3_donationFromAnotherPersonShowsTheQrAndConfirmsOncePaid() throws Exception {
        MainActivity home = TestSupport.logIn();
        ImageLoader loader = Globals.imageLoader;
        String[] shown = new String[1];
        // The subclass notes the URL handed to DisplayImage before it displays the image; the
        // original loader is put back in finally for later tests.
        Globals.imageLoader = new ImageLoader(home) { // notes the QR image the screen shows: what the payer scans
            @Override
            public void DisplayImage(String url, int placeholder, ImageView view) {
                shown[0] = url;
                super.DisplayImage(url, placeholder, view);
            }
        };
        try {
            fabOption(myDonation(home), 1);
            VolunteerOnlineDonation screen = open(home, VolunteerOnlineDonation.class).get();
            ((EditText) screen.findViewById(R.id.donarMobile)).setText("7777777777");
            // An OTP is sent only once the mobile field has a number.
            assertEquals("OTP sent to 7777777777", toastOf(() -> screen.findViewById(R.id.sendOtp).performClick()));
            ((EditText) screen.findViewById(R.id.otp)).setText(TestSupport.otpFor("7777777777"));
            screen.findViewById(R.id.checkOtp).performClick();
            ActivityController<profile_selection> profiles = open(screen, profile_selection.class);
            // Taps the profile with view id 1003, then leaves the picker as the user would.
            profiles.get().findViewById(1003).performClick();
            profiles.pause().stop().destroy();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.donarDetail).getVisibility());
            assertEquals("Mohan Lal Verma", text(screen, R.id.donarName));
            assertEquals("Bhopal", text(screen, R.id.donarCity));

            ((EditText) screen.findViewById(R.id.idEdtAmount)).setText("1100");
            screen.findViewById(R.id.idBtnPay).performClick();
            // Pay shows the QR through the image loader, so the noted URL means the payment window
            // is up.
            waitFor(() -> shown[0] != null);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.myPaymentWindow).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.myPage).getVisibility());
            assertTrue(shown[0], shown[0].startsWith("https://erp.example/files/qr/"));

            View refresh = screen.findViewById(R.id.refresh);
            AlertDialog unpaid = alertOf(refresh::performClick);
            assertEquals("Payment not received yet", message(unpaid));
            unpaid.dismiss();
            // The payer, a host not here, scans the QR and pays
            String qrId = shown[0].substring(shown[0].lastIndexOf('/') + 1).replace(".png", "");
            // The test pays as the payer would, through the pay endpoint with that QR id.
            HttpURLConnection payer = (HttpURLConnection) new URL("https://erp.example/pay/qr?id=" + qrId).openConnection();
            assertEquals(200, payer.getResponseCode());
            // The same refresh now finds the payment and reports its receipt number.
            AlertDialog paid = alertOf(refresh::performClick);
            assertTrue(message(paid), message(paid).startsWith("Payment received. Receipt No ONL/"));
            // Confirming the alert finishes the screen.
            paid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(screen::isFinishing);
        } finally {
            Globals.imageLoader = loader;
        }
    }

    @Test
    public void d3_aWrongOtpOrNoContactGoesNoFurther() {
        MainActivity home = TestSupport.logIn();
        fabOption(myDonation(home), 1);
        VolunteerOnlineDonation screen = open(home, VolunteerOnlineDonation.class).get();
        // With neither mobile nor email given, sendOtp only toasts, and the OTP field stays
        // hidden.
        assertEquals("Mobile number or email is required", toastOf(() -> screen.findViewById(R.id.sendOtp).performClick()));
        assertEquals(View.GONE, screen.findViewById(R.id.otp).getVisibility());

        ((EditText) screen.findViewById(R.id.donarEmail)).setText("anil@awgp.example");
        toastOf(() -> screen.findViewById(R.id.sendOtp).performClick());
        ((EditText) screen.findViewById(R.id.otp)).setText("000000".equals(otp("anil@awgp.example")) ? "111111" : "000000");
        assertEquals("Invalid OTP", toastOf(() -> screen.findViewById(R.id.checkOtp).performClick()));
        assertEquals(View.GONE, screen.findViewById(R.id.donarDetail).getVisibility());
    }

    @Test
    public void d4_paymentPageLoadsThePaymentOfItsId() {
        // The backend is started here because this test does not log in.
        TestSupport.startBackend();
        Intent intent = new Intent().putExtra("PAYMENT_ID", "6001");
        Payment page = Robolectric.buildActivity(Payment.class, intent).setup().get();
        WebView web = page.findViewById(in.caltetor.yajan.R.id.paymentWindow);
        // The page appends the PAYMENT_ID extra to its URL as the id query value.
        assertEquals("https://gts.app.example/gts4/payment.php?id=6001", shadowOf(web).getLastLoadedUrl());
    }
}
