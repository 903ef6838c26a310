/*
 * Fetches the city list for a menu from user/getCityList, shows it in a grid with a name filter,
 * and opens Contact_List for the tapped city. The fetched array is stored in Globals.userCity,
 * which the response handler, the search watcher and the tap listener all share. The tap listener
 * passes on the city's code and name together with this screen's menuId, menuName, code and name
 * extras. Each time the list changes it is shown by building a new ListAdapter2, sized to the
 * record count, around the same listener.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.ListAdapter2;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class District_List extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_list);

        Bundle extras = getIntent().getExtras();

        String menuId = extras.getString("menuId");
        String menuName = extras.getString("menuName");
        String code = extras.getString("code");
        String name = extras.getString("name");

        this.setTitle(extras.getCharSequence("menuName") + " - Contacts");

        GridView gridView = (GridView) findViewById(R.id.myGridView);
        Globals.city.builtData();

        // All cities are scanned with no break, so if ids repeat the last match wins. json starts
        // as an empty object and is never null. When nothing matches, getString("code") throws,
        // the exception is logged, and no screen opens.
        CallbackListener listener = new CallbackListener() {
            @Override
            public void onCallback(Object obj) {
                View v = (View) obj;
                JSONObject json = new JSONObject();
                try {
                    for (int i = 0; i < Globals.userCity.length(); i++) {
                        int id = Globals.userCity.getJSONObject(i).getInt("id");

                        if (id == v.getId()) {
                            json = Globals.userCity.getJSONObject(i);
                        }
                    }
                    if (json != null) {
                        // NEW_TASK is added because the activity is started from the shared
                        // Globals.ctx, not from this activity.
                        Intent contactList = new Intent(Globals.ctx, Contact_List.class);
                        contactList.putExtra("cityCode", json.getString("code"));
                        contactList.putExtra("cityName", json.getString("name"));

                        contactList.putExtra("menuName", menuName);
                        contactList.putExtra("menuId", menuId);

                        contactList.putExtra("code", code);
                        contactList.putExtra("name", name);
                        contactList.setFlags(contactList.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Globals.ctx.startActivityForResult(contactList, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlaybackComplite(Object obj) {

            }
        };
        Preloader pl = new Preloader(this);
        HttpRequest firstTaskRequest = new HttpRequest(pl) {
            @Override
            public void onResponse(HttpResponse hresp) throws JSONException {
                Response response = new Response();
                response.parse(hresp.data);
                // A successful reply replaces Globals.userCity, so the filter and the tap listener
                // use the new list from then on. An error reply leaves the grid as it was.
                if (response.isError() == false) {
                    Globals.userCity = response.getExtraAsArray();
                    ListAdapter2 l2 = new ListAdapter2(Globals.ctx, Globals.userCity.length());
                    l2.setCallback(listener);
                    try {
                        l2.loadJson(Globals.userCity);
                        gridView.setAdapter(l2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        };
        // The request is sent as a POST with the menu id as its only parameter.
        firstTaskRequest.setMethod("POST");
        firstTaskRequest.setUrl(Globals.ApiEndPoint + "user/getCityList");
        firstTaskRequest.setParam("menuId", menuId);

        firstTaskRequest.execute();

        AppCompatActivity ctx = this;
        EditText searchQuery = (EditText) findViewById(R.id.search_query);

        searchQuery.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher rebuilds the adapter on every keystroke from a new array, leaving
                // Globals.userCity unchanged, so clearing the query shows every city again because
                // contains("") is true.
                JSONArray json = new JSONArray();
                try {
                    for (int i = 0; i < Globals.userCity.length(); i++) {
                        // Only the name is matched, upper-cased in Locale.ROOT whatever the device
                        // language. If a record throws, the matches found so far are still
                        // shown.
                        if (Globals.userCity.getJSONObject(i).getString("name").toUpperCase(Locale.ROOT).contains(s.toString().toUpperCase(Locale.ROOT))) {
                            json.put(Globals.userCity.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ListAdapter2 l2 = new ListAdapter2(ctx, json.length());
                l2.setCallback(listener);
                try {
                    l2.loadJson(json);
                    gridView.setAdapter(l2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

    }
}
