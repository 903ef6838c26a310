package in.caltetor.yajan.android;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Keeps a list of menu titles and rebuilds the action mode menu from it. Item clicks go to the
 * callback.
 */
public class ContextualBar {
    AppCompatActivity fa;
    ActionMode actionMode;
    ArrayList<String> itemList;
    ContextualBarCallback callback;

    public ContextualBar(AppCompatActivity fa, ContextualBarCallback cb) {
        this.fa = fa;
        this.actionMode = null;
        this.itemList = new ArrayList<>();
        this.callback = cb;
    }

    /**
     * Append value in item list
     * @param item
     */
    public void addItem(String item) {
        // Items appear in the order added. A change shows only after update().
        this.itemList.add(item);
    }

    /**
     * Clear item from item list
     */
    public void clearItem() {
        this.itemList.clear();
    }

    /**
     * Run on when contextual menu has created
     * @param mode
     */
    public void onActionModeStarted(ActionMode mode){
        // The mode is stored first because clear() and initItem() read its menu.
        this.actionMode = mode;
        this.clear();
        this.initItem();
    }

    /**
     * Clear menu item
     */
    public void clear() {
        Menu menu = this.actionMode.getMenu();
        // The menu is cleared only when there are items to add back. With an empty list, the
        // existing entries stay.
        if(this.itemList.size() > 0) {
            menu.clear();
        }
    }

    /**
     * Update menu item
     */
    public void update() {
        // Call only while an action mode is active, since actionMode is null before it starts and
        // after it finishes.
        this.clear();
        this.initItem();
    }

    /**
     * Initialize Menu
     */
    public void initItem(){
        Menu menu = this.actionMode.getMenu();
        ContextualBar c = this;
        for (int i=0; i<this.itemList.size(); i++) {
            menu.add(this.itemList.get(i)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    callback.callback(menuItem, c);
                    // Returning false leaves the click unconsumed, so normal item handling also
                    // runs.
                    return false;
                }
            });
        }
    }

    /**
     * Run when contextual item has selected
     * @param menuItem
     */
    public void onContextualMenuItemClicked(MenuItem menuItem){
        this.callback.callback(menuItem, this);
    }

    /**
     * Run when contextual menu has finished
     * @param mode
     */
    public void onActionModeFinished(ActionMode mode){
        this.actionMode = null;
    }
}
