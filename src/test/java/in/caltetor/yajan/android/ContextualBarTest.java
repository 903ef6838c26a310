/*
 * Drives ContextualBar with a hand-made ActionMode whose menu is a RoboMenu, so the bar's changes
 * to the menu can be read back directly. Items added before onActionModeStarted replace whatever
 * the menu held. A click on one of them reaches the callback together with the bar itself. After
 * clearItem, addItem and update, the same menu holds only the new list.
 */
package in.caltetor.yajan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** L2: ContextualBar fills the action mode's menu and hands its clicks to the caller; nothing in the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class ContextualBarTest {
    /** The platform's action mode, with a plain menu. */
    static class Mode extends ActionMode {
        /**
         * This is the menu the bar fills; the test keeps its own reference to it so it can read
         * the result.
         */
        final Menu menu;
        Mode(Menu menu) { this.menu = menu; }
        @Override public Menu getMenu() { return menu; }
        /**
         * The remaining overrides do nothing or return null, because the checks here read only the
         * menu.
         */
        @Override public void setTitle(CharSequence title) {}
        @Override public void setTitle(int resId) {}
        @Override public void setSubtitle(CharSequence subtitle) {}
        @Override public void setSubtitle(int resId) {}
        @Override public void setCustomView(View view) {}
        @Override public void invalidate() {}
        @Override public void finish() {}
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }

    @Test
    public void itemsReplaceTheModesMenuAndClicksReachTheCallback() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MenuItem[] clicked = {null};
        ContextualBar[] from = {null};
        // The lambda stores the clicked item and the bar passed with it in one-element arrays for
        // the asserts.
        ContextualBar bar = new ContextualBar(activity, (item, b) -> { clicked[0] = item; from[0] = b; });
        bar.addItem("Copy");
        bar.addItem("Share");
        Menu menu = new RoboMenu(activity);
        // This entry is already in the menu, so a size of 2 below shows the bar replaced the
        // menu's contents instead of appending to them.
        menu.add("Select all");
        bar.onActionModeStarted(new Mode(menu));
        assertEquals(2, menu.size());
        assertEquals("Share", menu.getItem(1).getTitle().toString());

        ((RoboMenuItem) menu.getItem(1)).click();
        // assertSame shows the callback receives the very MenuItem held in the menu.
        assertSame(menu.getItem(1), clicked[0]);
        assertSame(bar, from[0]);

        bar.clearItem();
        bar.addItem("Delete");
        // update rebuilds the same menu from the new list, which leaves one item.
        bar.update();
        assertEquals(1, menu.size());
        assertEquals("Delete", menu.getItem(0).getTitle().toString());
    }
}
