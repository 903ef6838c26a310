/*
 * Loads the menu from "yugrishi/getMenu" and shows it in a GridView through one MenuListAdaptor.
 * The request posts the user's uid after passing it through Globals.dsa.ecnryptShr. The full list
 * stays in menuList, and the search box replaces the adapter's data with a filtered copy. Because
 * menuList itself is never filtered, clearing the box brings back every entry.
 */
package in.caltetor.apps.awgpparijans.screens.yugrishi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class YugrishiMenu extends AppCompatActivity {
    /**
     * It starts as an empty array so the search filter has something to loop over before the
     * response arrives; typing that early gives an empty grid.
     */
    JSONArray menuList = new JSONArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yugrishi_menu);
        setTitle("YUGRISHI");
        Preloader preloader = new Preloader(YugrishiMenu.this);
        MenuListAdaptor ad = new MenuListAdaptor(YugrishiMenu.this);
        GridView gridView = (GridView) findViewById(R.id.myGridView);

        HttpRequest request = new HttpRequest(preloader) {
            @Override
            public void onResponse(HttpResponse response)
                    throws JSONException {
                Response server = new Response();
                server.parse(response.data);
                // The adapter is attached only on a non-error response, so the grid stays empty
                // until then.
                if(!server.isError()){
                    menuList = server.getExtraAsArray();
                    ad.setData(menuList);
                    gridView.setAdapter(ad);
                }
            }
        };
        request.setParam("data", Globals.dsa.ecnryptShr(Globals.user.uid));
        request.setUrl(Globals.ApiEndPoint + "yugrishi/getMenu");
        request.execute();

        EditText search = (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence c, int start, int before, int count) {
                JSONArray filtered = new JSONArray();
                for(int i=0; i< menuList.length(); i++){
                    try {
                        // Upper-casing both sides with Locale.ROOT makes the match
                        // case-insensitive whatever the device locale, so "abc" matches "xABCy".
                        // An empty query matches every entry, because contains("") is true.
                        if((menuList.getJSONObject(i).getString("name")).toUpperCase(Locale.ROOT).contains(c.toString().toUpperCase(Locale.ROOT))){
                            filtered.put(menuList.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Setting the adapter again makes the grid redraw with the new data, since the
                // adapter never calls notifyDataSetChanged.
                ad.setData(filtered);
                gridView.setAdapter(ad);

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void afterTextChanged(Editable e) { }
        });
    }
}
