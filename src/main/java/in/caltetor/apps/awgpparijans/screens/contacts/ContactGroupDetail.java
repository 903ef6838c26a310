/*
 * Lists the contacts of one group and opens a chosen entry in the screen named by its data.
 * onCreate reads menuId, menuName, code and name from the intent extras and posts them to the
 * contactGroupDetail endpoint. On success it stores the returned array in dataList and shows it in
 * the grid through a ListAdapter2. A tap passes the tapped view to the callback, which matches the
 * view's id against each entry's id. The callback then loads the entry's className by reflection
 * and starts it with the entry's code and name plus the group's menuId and menuName.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactGroupDetail extends AppCompatActivity {

    /**
     * Set only in the success branch of the response; the click callback reads it, and clicks can
     * only happen once the adapter built from it is in place.
     */
    JSONArray dataList;
    AppCompatActivity  ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_group_detail);
        ctx = this;
        final GridView list = (GridView)findViewById(R.id.myGridView);
        // getExtras must be non-null, because the title and every request parameter are read from
        // it.
        Bundle b = getIntent().getExtras();


        final String menuId =   b.getString("menuId") ;
        final String menuName = b.getString("menuName");
        setTitle( b.getCharSequence("menuName") + " - Contacts");

        Preloader p = new Preloader(this);

        CallbackListener callback = new CallbackListener(){
            @Override
            public void onCallback(Object o) {
                View view = (View) o;

                JSONObject jsonObject = new JSONObject();
                try {
                // The loop does not stop at a match, so if two entries share an id the last one
                // wins.
                for (int i = 0; i < dataList.length(); i++) {
                    if (dataList.getJSONObject(i).getInt("id") == (view.getId())) {
                        jsonObject = dataList.getJSONObject(i);
                    }
                }

                    // jsonObject starts as an empty object, so when no id matches,
                    // getString("className") throws and the catch below logs it instead of opening
                    // anything.
                    if (jsonObject != null) {
                        String className = jsonObject.getString("className");

                        if (className != null) {
                            try {
                                // className must be a fully qualified class name; an unknown one
                                // is only logged.
                                Class<?> classInstance = Class.forName(className);
                                if (classInstance != null) {
                                    Intent intent = new Intent(ctx,classInstance);
                                    intent.putExtra("code", jsonObject.getString("code"));
                                    intent.putExtra("name", jsonObject.getString("name"));
                                    intent.putExtra("menuId", menuId);
                                    intent.putExtra("menuName", menuName);
                                    // The new-task flag is added and the start goes through
                                    // Globals.ctx, so any result returns to Globals.ctx with
                                    // request code 1, not to this activity.
                                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Globals.ctx.startActivityForResult(intent, 1);
                                }
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPlaybackComplite(Object result) {

            }

        };

        HttpRequest r = new HttpRequest(p) {
            @Override
            public void onResponse(HttpResponse r) throws JSONException {
                Response resp = new Response();
                resp.parse(r.data);
                if(resp.isError()){
                    // An error reply only shows its first message and the grid stays empty.
                    Screen.toast(Globals.ctx,resp.getMessageText(0));
                }else{
                    dataList  = resp.getExtraAsArray();
                    // The adapter is sized from the array length, then given the same array and
                    // the click callback.
                    ListAdapter2 adaptar = new ListAdapter2(ctx,dataList.length());
                    adaptar.loadJson(dataList);
                    adaptar.setCallback(callback);
                    list.setAdapter(adaptar);
                }
            }
        };
        r.setParam("menuId",b.getString("menuId"));
        r.setParam("menuName",b.getString("menuName"));
        r.setParam("code",b.getString("code"));
        r.setParam("name",b.getString("name"));
        r.setUrl(Globals.ApiEndPoint + "contacts/contactGroupDetail" );
        r.execute();


    }
}
