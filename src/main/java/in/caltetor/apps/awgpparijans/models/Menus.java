/*
 * Stores the user's menu entries in the local "user_menu" table and keeps them in memory as
 * MenusItem objects ordered by order_sequance. builtData and builtPublicData fetch the menu from
 * the server, replace the stored rows through the shared Globals.menu instance, reload it with
 * populate and then call the callback. If the request cannot be sent, they reload from the table
 * instead. The adapter methods turn the loaded items of one menu group into grid or list adapters,
 * resolving each icon name to a drawable resource, and the lookup methods find an item by id.
 * populate must have run, as the constructor ensures, before these methods see any items.
 */
package in.caltetor.apps.awgpparijans.models;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.GridAdapter;
import in.caltetor.apps.awgpparijans.lib.ListAdapter;
import in.caltetor.apps.awgpparijans.lib.MenusItem;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.database.DBTable;
import in.caltetor.code.android.yajan.database.Models;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Menus extends Models {

    public int size;
    /**
     * Filled only by populate. Every adapter and lookup method reads from this list, not from the
     * table.
     */
    private List<MenusItem> menuList = new ArrayList<MenusItem>();

    //Constructor
    public Menus(AppCompatActivity ctx){
        super(ctx);
        DBTable table = new DBTable("user_menu");
        table.addColumn("id","integer",0);
        table.addColumn("name","text",0);
        table.addColumn("icon","text",0);
        table.addColumn("activity_code","text",0);
        table.addColumn("menu_group","string",0);
        table.addColumn("order_sequance","integer",0);

        this.open(table);
        this.populate();
    }

    public void populate(){
        try{
            Cursor c = this.manager.select("select id,name,icon,activity_code,menu_group from user_menu order by order_sequance");
            this.menuList.clear();
            if(c.moveToFirst()) {
                do{
                    MenusItem item = new MenusItem();
                    item.id = c.getInt(0);
                    item.name = c.getString(1);
                    item.icon = c.getString(2);
                    // The activity code goes into the item's url field. menu_group, written as a
                    // string, is read with getInt, so a stored "2" becomes 2.
                    item.url = c.getString(3);
                    item.menu_group = c.getInt(4);
                    this.menuList.add(item);
                } while (c.moveToNext());
            }
            System.out.println("AS");
        } catch (Exception e){
            System.out.println(e.getMessage());
        }
    }

    /**
     * Skips the insert when a row with the same id already exists, so a changed name or order for
     * that id is not written. The download paths call removeAll first, so this check only filters
     * duplicates inside one response.
     */
    public void insert(int id, String name, String icon, String activity_code, String menu_group, int order_sequance){
        String sql = "select count(*) as total from user_menu where id = '" + id + "'";
        Cursor c = this.manager.select(sql);
        c.moveToFirst();
        if(c.getInt(0) == 0){
            ContentValues cv = new ContentValues();
            cv.put("id", id);
            cv.put("name", name);
            cv.put("icon", icon);
            cv.put("activity_code", activity_code);
            cv.put("menu_group", menu_group);
            cv.put("order_sequance", order_sequance);
            this._insert(cv);
        }
    }

    public void removeAll(){
        this.rawSql("delete from " + this.table.name);
    }

    /**
     * Groups are compared as text against the int menu_group, so passing "2" matches items whose
     * group is 2. getIdentifier returns 0 when no drawable has the icon name, and that 0 is stored
     * in resourceId.
     */
    public GridAdapter getGrigAdapter(String group){
        GridAdapter gridAdapter = new GridAdapter(this.ctx);
        MenusItem item;

        for(int k=0; k<menuList.size(); k++){
            item = menuList.get(k);
            if(group.equals(String.valueOf(item.menu_group))) {
                item.resourceId = this.ctx.getResources().getIdentifier("@drawable/" + item.icon, "drawable", this.ctx.getPackageName());
                gridAdapter.addImage(item);
            }
        }
        return gridAdapter;
    }

    public GridAdapter getPublicMenu(String group){
        GridAdapter gridAdapter = new GridAdapter(this.ctx);
        MenusItem item;

        item = new MenusItem();
        item.resourceId = this.ctx.getResources().getIdentifier("@drawable/" + item.icon, "drawable", this.ctx.getPackageName());
        gridAdapter.addImage(item);
        return gridAdapter;
    }

    /**
     * Applies the same group filter and icon lookup as the grid adapter. The adapter is created
     * with the size of the whole list, not the number of matching items.
     */
    public ListAdapter getLISTAdapter(String group){
        ListAdapter listAdapter = new ListAdapter(this.ctx, menuList.size());
        MenusItem item;

        for(int k=0; k<menuList.size(); k++){
            item = menuList.get(k);
            if(group.equals(String.valueOf(item.menu_group))) {
                item.resourceId = this.ctx.getResources().getIdentifier("@drawable/" + item.icon, "drawable", this.ctx.getPackageName());
                listAdapter.addImage(item);
            }
        }
        return listAdapter;
    }

    /**
     * Matches the item id, not the list index. Returns null when no item has that
     * id.
     */
    public String getActivityCode(int id){
        MenusItem item;
        for(int k=0; k<menuList.size(); k++){
            item = menuList.get(k);
            if(item.id == id) {
                return item.url;
            }
        }
        return null;
    }

    /**
     * Returns the stored item itself, so changes the caller makes show in later adapters until the
     * next populate.
     */
    public MenusItem getMenuById(int id){
        MenusItem item;
        for(int k=0; k<menuList.size(); k++){
            item = menuList.get(k);
            if(item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Sends the current user's uid. The response handler runs after this method has returned.
     */
    public void builtData(CallbackListener cb){
        HttpRequest request = new HttpRequest(){
            @Override
            public void onResponse(HttpResponse response) throws JSONException {
                Response apiResponse = new Response();
                apiResponse.parse(response.data);
                if(!apiResponse.isError()) {
                    JSONArray menuList = apiResponse.object.getJSONArray("menus");
                    // Writes through Globals.menu rather than this, so the rows and list that
                    // change belong to the global instance.
                    Globals.menu.removeAll();
                    // Each entry needs id, name, icon, activity_code, menu_group and
                    // order_sequance. A missing key throws JSONException out of onResponse after
                    // removeAll has run, and cb is not called.
                    for (int i = 0; i < menuList.length(); i++) {
                        JSONObject menu = menuList.getJSONObject(i);

                        Globals.menu.insert(menu.getInt("id"),
                                menu.getString("name"),
                                menu.getString("icon"),
                                menu.getString("activity_code"),
                                menu.getString("menu_group"),
                                menu.getInt("order_sequance")
                        );
                    }
                    // Rebuilds the in-memory list from the rows just written so adapters reflect
                    // the download.
                    Globals.menu.populate();
                    // cb runs only on a non-error response. An error response leaves the stored
                    // menu untouched and does not call cb.
                    if(cb!=null)
                        cb.onCallback(null);
                }
            }
        };
        request.setParam("uid", Globals.user.uid);
        request.setMethod("POST");
        request.setUrl(Globals.ApiEndPoint + "user/getMenu");
        // Request could not be sent: fall back to the stored menu
        if(!request.execute()) {
            this.populate();
            if(cb!=null)
                cb.onCallback(null);
        }
    }

    /**
     * Same flow as builtData, but it sends no uid, calls a different endpoint, and passes a
     * Preloader built on Globals.ctx to the request.
     */
    public void builtPublicData(CallbackListener cb){
        Preloader preloader = new Preloader(Globals.ctx);
        HttpRequest request = new HttpRequest(preloader){
            @Override
            public void onResponse(HttpResponse response) throws JSONException {
                Response apiResponse = new Response();
                apiResponse.parse(response.data);
                if(!apiResponse.isError()) {
                    JSONArray menuList = apiResponse.object.getJSONArray("menus");
                    Globals.menu.removeAll();
                    for (int i = 0; i < menuList.length(); i++) {
                        JSONObject menu = menuList.getJSONObject(i);

                        Globals.menu.insert(menu.getInt("id"),
                                menu.getString("name"),
                                menu.getString("icon"),
                                menu.getString("activity_code"),
                                menu.getString("menu_group"),
                                menu.getInt("order_sequance")
                        );
                    }
                    Globals.menu.populate();
                    if(cb!=null)
                        cb.onCallback(null);
                }
            }
        };
        request.setMethod("POST");
        request.setUrl(Globals.ApiEndPoint + "user/getPublicMenu");
        if(!request.execute()) {
            this.populate();
            if(cb!=null)
                cb.onCallback(null);
        }
    }
}
