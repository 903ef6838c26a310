package in.caltetor.apps.awgpparijans.screens.donation;

import static in.caltetor.apps.awgpparijans.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.TestSupport;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the donation and volunteer-service tests share: menus, the city picker, toasts and dialogs. */
public final class Steps {
    private Steps() {}

    /** Starts, as Android would, the activity of this type once started, keeping its controller to leave it later. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        return TestSupport.start(from, type);
    }

    /** Taps the item of a menu grid whose menu id is given, once the grid shows it. */
    public static void tapMenu(Activity screen, int gridId, int menuId) {
        AdapterView<?> grid = screen.findViewById(gridId);
        View[] item = new View[1];
        waitFor(() -> {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                View v = grid.getAdapter().getView(i, null, grid);
                if (v.getId() == menuId) item[0] = v;
            }
            return item[0] != null;
        });
        item[0].performClick();
    }

    /** A menu route: taps the item and starts the screen it names. */
    public static <T extends Activity> ActivityController<T> menu(Activity screen, int gridId, int menuId, Class<T> type) {
        tapMenu(screen, gridId, menuId);
        return open(screen, type);
    }

    /** The first view under root showing exactly this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The row of an adapter view whose view shows this text, built as the grid would. */
    public static View row(AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View v = grid.getAdapter().getView(i, null, grid);
            if (withText(v, text) != null) return v;
        }
        return null;
    }

    /** In the city picker the screen opened, taps the city and leaves the picker, as the user does. */
    public static void pickCity(Activity from, String name) {
        waitFor(() -> Globals.city != null && !Globals.city.list.isEmpty());
        ActivityController<CityMaster> picker = open(from, CityMaster.class);
        View label = withText(picker.get().getWindow().getDecorView(), name);
        ((View) label.getParent().getParent()).performClick();
        picker.pause().stop().destroy();
    }

    /** Runs the action and returns the text of the toast it leads to. */
    public static String toastOf(Runnable action) {
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the action and returns the alert (Screen.Alert) it leads to. */
    public static AlertDialog alertOf(Runnable action) {
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(AlertDialog alert) {
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    /** Sets the date in the date picker the action opens and confirms it. */
    public static void pickDate(Runnable action, int year, int month, int day) {
        action.run();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
