/*
 * Keeps a list of menu entries and mirrors it into an Android Menu. Adding, removing or clearing
 * items calls update, which rebuilds the menu on the UI thread once a Menu is known.
 * onCreateOptionsMenu supplies that Menu and fills it from the list. Each rebuild also inflates
 * the optionmenu resource after the list entries.
 */
package in.caltetor.yajan.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import in.caltetor.yajan.R;

import java.util.ArrayList;

public class OptionMenu {
    /**
     * Null until onCreateOptionsMenu or a subclass sets it, and update does nothing while it is
     * null.
     */
    Menu menuHandler;
    ArrayList<OptionMenuItem> itemList;
    Activity ac;
    public OptionMenu(Activity ac){
        this.ac=ac;
        itemList= new ArrayList<OptionMenuItem>();
    }
    /**
     * nv is not stored here; NavigationDrawer sets menuHandler itself.
     */
    public OptionMenu(AppCompatActivity ac, NavigationView nv){
        this.ac=ac;
        itemList= new ArrayList<OptionMenuItem>();
    }
    public void addItem(String name){
        OptionMenuItem item=new OptionMenuItem("menu");
        item.name=name;
        itemList.add(item);
        update();
    }
    public void addItem(String name,String icon){
        OptionMenuItem item=new OptionMenuItem("menu");
        item.name=name;
        item.icon=icon;
        itemList.add(item);
        update();
    }
    /**
     * Adds names only. Icons appear only after a later update rebuilds the menu.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        menuHandler = menu;
        menuHandler.clear();
        for(int i=0;i<itemList.size();i++){
            menuHandler.add(itemList.get(i).name);
        }
        ac.getMenuInflater().inflate(R.menu.optionmenu, menuHandler);
        return true;
    }
    public void update(){
        // Posted to the UI thread so the list can be changed from any thread.
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(menuHandler==null) return; // onCreateOptionsMenu adds the items once the menu exists
                menuHandler.clear();
                MenuItem item=null;
                for(int i=0;i<itemList.size();i++){
                    item=menuHandler.add(itemList.get(i).name);
                    if(itemList.get(i).icon != "" && itemList.get(i).icon!=null){
                        Context c=ac.getApplicationContext();
                        // icon is a drawable resource name looked up at runtime. getIdentifier
                        // returns 0 when no drawable has that name.
                        int id = c.getResources().getIdentifier(itemList.get(i).icon, "drawable", c.getPackageName());
                        item.setIcon(id);
                    }
                }
                ac.getMenuInflater().inflate(R.menu.optionmenu, menuHandler);
            }
        });
    }
    public void clear(){
        itemList.clear();
        update();
    }
    /**
     * i is the position in insertion order. An out-of-range index throws before the menu is
     * touched.
     */
    public void removeItem(int i){
        itemList.remove(i);
        update();
    }
}
