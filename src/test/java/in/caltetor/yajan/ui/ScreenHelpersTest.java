/*
 * Checks the screen helpers with a KarmakandBhaskar screen and a bare activity. Choices reach the
 * page as javascript: URLs loaded into screen.wb.myWebView, which lastJs reads after idling the
 * main looper. The option menu test adds one item between create and start, then builds the menu
 * and edits it. The drawer test places a NavigationView in a DrawerLayout and switches lock mode
 * and the action bar. The picker tests open DatePicker and TimePickerFragment dialogs and confirm
 * them, once after the screen has been recreated.
 */
package in.caltetor.yajan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.screens.apps.KarmakandBhaskar;

/** L2: OptionMenu (KarmakandBhaskar's), NavigationDrawer, DatePicker and TimePickerFragment with the page's browser. */
@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {
    /**
     * Idles the main looper so any posted load has run, then returns the last URL the shadow
     * WebView loaded.
     */
    static String lastJs(KarmakandBhaskar screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen.wb.myWebView).getLastLoadedUrl();
    }

    @Test
    public void optionMenuTakesItemsBeforeAndAfterTheMenuExistsAndTheChoiceGoesToThePage() {
        // Only create has run, so the item added below goes in before the options menu exists.
        ActivityController<KarmakandBhaskar> controller = Robolectric.buildActivity(KarmakandBhaskar.class).create();
        OptionMenu options = controller.get().wb.ap.optionMenu;
        options.addItem("Share"); // the menu is not made yet
        KarmakandBhaskar screen = controller.start().resume().visible().get();

        Menu menu = new RoboMenu(screen);
        // The test calls onCreateOptionsMenu itself with a RoboMenu, and the Share item queued
        // earlier appears in it.
        screen.onCreateOptionsMenu(menu);
        assertEquals(1, menu.size());
        assertEquals("Share", menu.getItem(0).getTitle().toString());
        // Items added after the menu exists go straight into it, and passing mashal gives the item
        // an icon.
        options.addItem("Refresh", "mashal");
        assertEquals(2, menu.size());
        assertNotNull(menu.getItem(1).getIcon());
        // Removing index 0 moves Refresh to the front.
        options.removeItem(0);
        assertEquals("Refresh", menu.getItem(0).getTitle().toString());

        screen.onOptionsItemSelected(menu.getItem(0));
        // The chosen item's title reaches the page's _onOptionsItemSelected callback as a quoted
        // string.
        assertEquals("javascript:dev.app.callback._onOptionsItemSelected(\"Refresh\")", lastJs(screen));
        options.clear();
        // clear also empties the live menu.
        assertEquals(0, menu.size());
    }

    @Test
    public void navigationDrawerFillsItsMenuAndWorksTheBars() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DrawerLayout drawer = new DrawerLayout(activity);
        NavigationView nav = new NavigationView(activity);
        drawer.addView(new FrameLayout(activity));
        // The NavigationView is the drawer at the start edge, 300 wide, so its lock mode can be
        // read.
        drawer.addView(nav, new DrawerLayout.LayoutParams(300, DrawerLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        activity.setContentView(drawer);
        android.widget.Toolbar toolbar = new android.widget.Toolbar(activity);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, drawer, R.string.app_name, R.string.app_name);
        NavigationDrawer pages = new NavigationDrawer(activity, nav, toolbar, toggle, drawer);

        pages.addItem("Home", "mashal");
        pages.addItem("Contacts");
        assertEquals(2, nav.getMenu().size());
        assertEquals("Contacts", nav.getMenu().getItem(1).getTitle().toString());
        // setTitle shows on the toolbar passed to the constructor.
        pages.setTitle("Pages");
        assertEquals("Pages", toolbar.getTitle().toString());
        pages.hideToolbarIcon();
        // Hiding the toolbar icon locks the drawer closed, and showing it unlocks the drawer
        // again.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(nav));
        pages.showToolbarIcon();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(nav));
        pages.hideToolbar();
        // The effect of hideToolbar and showToolbar is read back through the activity's support
        // action bar.
        assertFalse(activity.getSupportActionBar().isShowing());
        pages.showToolbar();
        // The main looper is advanced by a second before the check, which allows for a delayed
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void pickersOpenOnTheGivenDateAndHandTheChoiceToThePage() {
        KarmakandBhaskar screen = Robolectric.buildActivity(KarmakandBhaskar.class).setup().get();
        DatePicker date = new DatePicker();
        date.setWebBrowser(screen.wb);
        // The string is read as day/month/year: 05/03/2021 opens on day 5 of March 2021, which the
        // DatePicker reports as month 2 because its months count from 0.
        date.setDate("05/03/2021");
        date.show(screen.getSupportFragmentManager(), "date");
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dateDialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(2021, dateDialog.getDatePicker().getYear());
        assertEquals(2, dateDialog.getDatePicker().getMonth());
        assertEquals(5, dateDialog.getDatePicker().getDayOfMonth());
        dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed date reaches the page as quoted day, zero-based month and year: 5, 2,
        // 2021.
        assertEquals("javascript:dev.control.callback._datePickerCallback('5','2','2021')", lastJs(screen));

        TimePickerFragment time = new TimePickerFragment();
        time.setBrowser(screen.wb);
        time.show(screen.getSupportFragmentManager(), "time");
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets 9:30 on the open dialog, and confirming sends the hour and then the
        // minute.
        timeDialog.updateTime(9, 30);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("javascript:dev.control.callback._timePickerCallback('9','30')", lastJs(screen));
    }

    @Test
    public void aTimePickerBroughtBackWithItsScreenClosesOnAChoice() {
        // setup takes the screen through resume, so its fragment manager can show the dialog.
        ActivityController<KarmakandBhaskar> controller = Robolectric.buildActivity(KarmakandBhaskar.class).setup();
        TimePickerFragment time = new TimePickerFragment();
        time.setBrowser(controller.get().wb);
        time.show(controller.get().getSupportFragmentManager(), "time");
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate the latest dialog is fetched again, so the click goes to the picker
        // brought back with the new screen.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog timeDialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // setBrowser was called only before recreate, and the check is that confirming still
        // closes the dialog.
        assertFalse(timeDialog.isShowing());
    }
}
