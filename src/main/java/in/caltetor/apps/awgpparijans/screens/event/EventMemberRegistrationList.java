/*
 * Lists the signed-in user's registration entries for one event and lets the user pick one to
 * edit. onCreate posts the user's uid and the "event" extra to the entry-list endpoint; on success
 * the returned array is kept in data and shown in a grid through RegistrationEntryAdaptor.
 * Choosing an entry passes its id back, which is looked up in data to open ContactConfirmation
 * with that entry's id, mobile and email plus the "type" extra.
 */
package in.caltetor.apps.awgpparijans.screens.event;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventMemberRegistrationList extends AppCompatActivity {

    EventMemberRegistrationList ctx;
    /**
     * Set only by a successful response; the selection callback reads it to find the chosen
     * record.
     */
    JSONArray data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_event_member_registration_list);
        GridView gv = findViewById(R.id.myGridView);

        Bundle extras = getIntent().getExtras();
        String type = extras.getString("type");
        String event = extras.getString("event");
        HttpRequest request = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse httpResponse) throws JSONException {
                RegistrationEntryAdaptor adaptor = new RegistrationEntryAdaptor(ctx, new CallbackListener() {
                    @Override
                    public void onCallback(Object payload) {
                        // The payload is cast to int, so the adapter must deliver an Integer; any
                        // other type throws ClassCastException here.
                        int id = (int) payload;
                        try {
                            JSONObject targetRecord = null;
                            // The loop does not stop at a match, so with duplicate ids the last
                            // matching record is used.
                            for(int i=0; i< data.length(); i++) {
                                if(data.getJSONObject(i).getInt("id") == id) {
                                    targetRecord = data.getJSONObject(i);
                                }
                            }
                            // An id not present in data opens nothing.
                            if(targetRecord!= null) {
                                Intent intent = new Intent(ctx, ContactConfirmation.class);
                                intent.putExtra("id", String.valueOf(id));
                                intent.putExtra("mobile", String.valueOf(targetRecord.getString("mobile")));
                                intent.putExtra("email", String.valueOf(targetRecord.getString("email")));
                                intent.putExtra("type", type);
                                ctx.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPlaybackComplite(Object payload) {

                    }
                });
                Response res = new Response();
                res.parse(httpResponse.data);
                // On an error response the new adapter is dropped and the grid stays empty.
                if(!res.isError()) {
                    data = res.getExtraAsArray();
                    adaptor.setData(data);
                    gv.setAdapter(adaptor);
                }
            }
        };
        request.setParam("uid", Globals.user.uid);
        request.setParam("event", event);
        request.setUrl(Globals.ApiEndPoint+"event/getEntryList");
        request.execute();
    }
}
