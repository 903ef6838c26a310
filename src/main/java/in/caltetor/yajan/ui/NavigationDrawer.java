/*
 * Extends the option menu helper to drive a navigation drawer. Menu items go into the
 * NavigationView's menu, and the extra methods toggle the drawer icon, the action bar and the
 * toolbar's look. The caller creates the toggle, layout and toolbar, and this class only adjusts
 * them.
 */
package in.caltetor.yajan.ui;

import android.graphics.Color;
import android.widget.Toolbar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class NavigationDrawer extends OptionMenu {
    ActionBarDrawerToggle toggleH;
    Toolbar toolbarH;
    DrawerLayout drawerLayout;
    NavigationView nv;
    AppCompatActivity ma;
    public NavigationDrawer(AppCompatActivity ma, NavigationView nv, Toolbar toolbarH, ActionBarDrawerToggle toggleH, DrawerLayout drawerLayout){
        super(ma,nv);
        this.drawerLayout=drawerLayout;
        this.nv=nv;
        this.ma=ma;
        this.toolbarH=toolbarH;
        this.toggleH=toggleH;
        // Bound to the drawer's menu at once, so items added through OptionMenu.update appear
        // there without waiting for onCreateOptionsMenu.
        menuHandler=nv.getMenu();
    }
    /**
     * Hiding only the indicator would still allow swiping the drawer open, so the drawer is also
     * locked closed. showToolbarIcon undoes both.
     */
    public void hideToolbarIcon(){
       toggleH.setDrawerIndicatorEnabled(false);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    public void showToolbarIcon(){
        toggleH.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    /**
     * Both methods need the activity to have a support action bar, because getSupportActionBar
     * returns null otherwise.
     */
    public void showToolbar(){
        ma.getSupportActionBar().show();
    }
    public void hideToolbar(){
        ma.getSupportActionBar().hide();
    }
    public void setTitle(String title){
        toolbarH.setTitle(title);
    }
    public void setToolbarBG(String color){
        toolbarH.setBackgroundColor(Color.parseColor(color));
    }
    /**
     * alpha runs from 0, fully transparent, to 1, fully opaque.
     */
    public void setToolbarAlpha(Float alpha){
        toolbarH.setAlpha(alpha);
    }

}
