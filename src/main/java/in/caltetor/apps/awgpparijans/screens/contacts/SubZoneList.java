/*
 * Shows the subzones of the zone passed in the "code" extra, with the "name" extra as the title.
 * It posts that code as "zone" to contacts/getSubzoneList. A successful reply is loaded into the
 * DataListAdaptor field, which is then attached to the grid. An error reply leaves the grid with
 * no adapter. No tap callback is set on this adaptor here.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.DataListAdaptor;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONException;

public class SubZoneList extends AppCompatActivity {
    /**
     * The adaptor is created in onCreate before the request, so the response handler only has to
     * fill it and attach it.
     */
    DataListAdaptor dl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_zone_list);

        GridView gv = (GridView) findViewById(R.id.myGridView);
        Bundle extras = this.getIntent().getExtras();
        this.setTitle(extras.getString("name"));
        dl = new DataListAdaptor(this);

        HttpRequest dlRequest = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse hresp) throws JSONException {
                Response response = new Response();
                response.parse(hresp.data);
                if (response.isError() == false) {
                    dl.setData(response.getExtraAsArray());
                    gv.setAdapter(dl);
                }
            }

        };

        dlRequest.setParam("zone",extras.getString("code"));
        dlRequest.setUrl(Globals.ApiEndPoint + "contacts/getSubzoneList");
        dlRequest.execute();
    }
}
