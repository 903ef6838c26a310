/*
 * Lists the contacts the server returns for a menu, optionally narrowed to one city, in a grid
 * with a search box, and opens Contact_Detail for a tapped row. onCreate reads the launch extras,
 * sets the title and wires a click callback and a search watcher. It then posts menuId, code and
 * cityCode to contacts/getContactList. The reply fills the shared holder data[0]. Both the search
 * watcher and the click callback read data[0], and every time the list changes they build a new
 * ContactListAdaptor around the same callback.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Contact_List extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);

        // cityCode and cityName may be missing from the extras; the title and the request below
        // both turn a missing city into an empty string.
        Bundle extras = getIntent().getExtras();
        String menuId = extras.getString("menuId");
        String menuName = extras.getString("menuName");
        String cityCode = extras.getString("cityCode");
        String cityName = extras.getString("cityName");
        String code = extras.getString("code");

        // Title example: with cityName "City A" and menuName "Doctors" the title is "City A -
        // Doctors - Contacts", and without a city it is "Doctors - Contacts".
        String strCity = extras.getString("cityName");
        if (strCity==null)strCity="";
        else strCity += " - ";

        this.setTitle(strCity + menuName + " - Contacts");

        // A local captured by an anonymous class must be effectively final, so a one-element array
        // is used, letting the listeners read the array and the response replace it. It starts
        // empty, so typing before the reply arrives shows an empty grid.
        final JSONArray[] data = {new JSONArray()};

        GridView gridView = (GridView) findViewById(R.id.myGridView);

        EditText searchQuery = (EditText) findViewById(R.id.search_query);

        // Kept in an array so the watcher and the response handler attach this same listener
        // instance to every adaptor they build.
        final CallbackListener[] contactListener = {null};
        contactListener[0] = new CallbackListener() {
            @Override
            public void onCallback(Object obj) {
                // The tapped view's id is compared with each record's "id" field, so a row opens
                // only if its view id equals its record's id.
                View v = (View) obj;
                for (int i = 0; i < data[0].length(); i++) {
                    try {
                        int id = data[0].getJSONObject(i).getInt("id");

                        if (id == v.getId()) {
                            Intent contactDetail = new Intent(Globals.ctx, Contact_Detail.class);
                            try {
                                contactDetail.putExtra("cityCode", cityCode);
                                contactDetail.putExtra("cityName", cityName);

                                contactDetail.putExtra("menuName", menuName);
                                contactDetail.putExtra("menuId", menuId);

                                contactDetail.putExtra("code", data[0].getJSONObject(i).getString("code"));
                                contactDetail.putExtra("name", data[0].getJSONObject(i).getString("name"));
                                contactDetail.putExtra("description", data[0].getJSONObject(i).getString("description"));
                                // Started through the shared Globals.ctx with
                                // FLAG_ACTIVITY_NEW_TASK, not through this activity. The return
                                // stops at the first match, so if two records share an id only the
                                // first one opens.
                                contactDetail.setFlags(contactDetail.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                                Globals.ctx.startActivityForResult(contactDetail, 1);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPlaybackComplite(Object obj) {

            }
        };
        AppCompatActivity ctx = this;
        searchQuery.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter ignores case by upper-casing both sides in Locale.ROOT, and it
                // matches on name or description. An empty query matches every record because
                // contains("") is true. data[0] is never changed here, so clearing the box brings
                // back the full list. A record that throws stops the rebuild and leaves the
                // previous adaptor in place.
                if (data[0] != null) {

                    JSONArray json = new JSONArray();

                    try {
                        String searchQuery = s.toString().toUpperCase(Locale.ROOT);
                        for (int i = 0; i < data[0].length(); i++) {
                            JSONObject obj = data[0].getJSONObject(i);
                            if (obj.getString("name").toUpperCase(Locale.ROOT).contains(searchQuery) || obj.getString("description").toUpperCase(Locale.ROOT).contains(searchQuery)) {
                                json.put(obj);
                            }
                        }
                        ContactListAdaptor cListAdaptor = new ContactListAdaptor(ctx);
                        cListAdaptor.setCallback(contactListener[0]);
                        cListAdaptor.setData(json);
                        gridView.setAdapter(cListAdaptor);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

        Preloader pl = new Preloader(this);
        HttpRequest dlRequest = new HttpRequest(pl) {
            @Override
            public void onResponse(HttpResponse hresp) throws JSONException {
                // An error reply only shows its first message as a toast. Otherwise, for example
                // with 3 records, the text reads "Total 3 Record found" and the grid is made
                // visible. An empty array keeps the grid's current visibility but still gets an
                // adaptor.
                Response response = new Response();
                pl.show();
                response.parse(hresp.data);
                if (response.isError()) {
                    Screen.toast(Globals.ctx, response.getMessageText(0));
                } else {
                    data[0] = response.getExtraAsArray();
                    TextView msg = (TextView) Contact_List.this.findViewById(R.id.message);
                    if (data[0].length() == 0) msg.setText("No data dound.");
                    else {
                        msg.setText("Total " + String.valueOf(data[0].length()) + " Record found");
                        gridView.setVisibility(View.VISIBLE);
                    }
                    ContactListAdaptor cListAdaptor = new ContactListAdaptor(ctx);
                    cListAdaptor.setCallback(contactListener[0]);
                    cListAdaptor.setData(data[0]);
                    gridView.setAdapter(cListAdaptor);
                    pl.hide();
                }
            }
        };

        // The request is built and executed last, after the callback and watcher exist, because
        // its handler passes contactListener[0] to the adaptor.
        dlRequest.setParam("menuId", menuId);
        dlRequest.setParam("code", code);
        if (cityCode != null) dlRequest.setParam("cityCode", cityCode);
        else dlRequest.setParam("cityCode", "");
        dlRequest.setUrl(Globals.ApiEndPoint + "contacts/getContactList");
        dlRequest.execute();
    }
}
