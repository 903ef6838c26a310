/*
 * Fetches the zone list from contacts/getZoneList and shows it in a grid through a
 * DataListAdaptor. Tapping a zone opens SubZoneList with that zone's code and name. The adaptor
 * and its callback are created only when a successful reply arrives, so no zone can be tapped
 * before then. An error reply leaves the grid empty.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.DataListAdaptor;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Zonal_List extends AppCompatActivity {
    /**
     * Holds the activity for the nested anonymous classes, where this would refer to the request
     * or the callback instead.
     */
    AppCompatActivity ctx;
    DataListAdaptor dl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zonal_list);
        ctx = this;
        Preloader pl = new Preloader(this);

        GridView gv = (GridView) findViewById(R.id.myGridView);

        HttpRequest dlRequest = new HttpRequest(pl) {
            @Override
            public void onResponse(HttpResponse hresp) throws JSONException {
                Response response = new Response();
                response.parse(hresp.data);
                if (response.isError() == false) {
                    JSONArray data = response.getExtraAsArray();
                    // A new adaptor is stored in the field on each reply, so the tap callback
                    // looks up zones in the same adaptor the grid shows.
                    dl = new DataListAdaptor(ctx);
                    dl.setCallback(new CallbackListener() {
                        @Override
                        public void onCallback(Object obj) {
                            View v = (View) obj;
                            int id = v.getId();
                            Intent subZone = null;
                            try {
                                // The tapped view's id is used as the key to get the zone record
                                // back from the adaptor. If the code or name field is missing,
                                // getString throws, the exception is logged, and nothing opens.
                                JSONObject zone = dl.getItemById(id);
                                subZone = new Intent(ctx, SubZoneList.class);
                                subZone.putExtra("code", zone.getString("code"));
                                subZone.putExtra("name", zone.getString("name"));

                                // Started from the activity itself, which needs no
                                // FLAG_ACTIVITY_NEW_TASK, unlike the screens that start activities
                                // through Globals.ctx.
                                ctx.startActivity(subZone);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPlaybackComplite(Object obj) {

                        }
                    });
                    dl.setData(data);
                    gv.setAdapter(dl);
                }
            }

        };

        dlRequest.setUrl(Globals.ApiEndPoint + "contacts/getZoneList");
        dlRequest.execute();

    }
}
