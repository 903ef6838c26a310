/*
 * Lists the profiles in Globals.jsonArray and records the tapped one in Globals.selectedObject
 * under "selectedProfile". onCreate clears that key, then inflates one row per profile, giving
 * each row view the profile's ID as its id so the shared click handler can read it back. When the
 * intent's setProfile extra is true, a tap posts the choice with the requestId, username, pin and
 * fullname extras to user/setProfile and finishes on success; otherwise a tap just finishes.
 * onStop then signals Globals.callback and Globals.callback1 with code 1.
 */
package in.caltetor.apps.awgpparijans;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class profile_selection extends AppCompatActivity {

    LayoutInflater inflter ;
    Preloader pl;
    @Override
    protected void onStop() {
        // Runs whenever the screen stops, including after finish; if the user leaves without
        // tapping a row, selectedProfile is still the empty string set in onCreate.
        if(Globals.callback != null) {
            Globals.callback.send(1, new Bundle());
        }
        if(Globals.callback1 != null) {
            Globals.callback1.onCallback(1);
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflter = LayoutInflater.from(this);
        pl = new Preloader(this);
        try {
            // Cleared on every creation so a selection from an earlier visit is not reported as
            // this one's.
            Globals.selectedObject.put("selectedProfile","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Intent itt = getIntent();
        Bundle extras = itt.getExtras();
        // getBoolean returns false when the key is absent, which takes the plain finish path.
        boolean setProfile = extras.getBoolean("setProfile");
        View.OnClickListener pClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The view id is the row's ID. Ids of zero or below, including View.NO_ID
                    // (-1), are stored as "0"; getString turns either form into text.
                    if(view.getId() >0) {
                        // A row with ID 42 stores the integer 42, which getString below sends as
                        // "42".
                        Globals.selectedObject.put("selectedProfile", view.getId());
                    }else{
                        Globals.selectedObject.put("selectedProfile", "0");
                    }
                    if(setProfile) {
                        HttpRequest req = new HttpRequest(pl) {
                            @Override
                            public void onResponse(HttpResponse response) {
                                Response res = new Response();
                                res.parse(response.data);
                                try {
                                    if(res.isError()) {
                                        Screen.toast(Globals.ctx,(String) res.getMessage(0).get("text"));
                                    }else{
                                        // The screen closes only on a non-error reply; an error
                                        // shows the first server message and leaves the list open
                                        // for another tap.
                                        profile_selection.this.finish();
                                    }
                                }catch (Exception e) {
                                    // Failures while reading the reply are only printed; the
                                    // screen stays open.
                                    System.out.println(e.getMessage());
                                }

                            }
                        };
                        try {
                        req.setMethod("POST");
                        req.setParam("requestId", extras.getString("requestId"));
                        req.setParam("username",extras.getString("username"));
                        req.setParam("pin",extras.getString("pin"));
                        req.setParam("fullname",extras.getString("fullname"));
                        req.setParam("profileId",Globals.selectedObject.getString("selectedProfile"));
                        req.setUrl(Globals.ApiEndPoint+"user/setProfile");
                        req.execute();
                        }catch (Exception ex) {
                            System.out.println(ex.getMessage());
                        }

                    }else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        };

        setContentView(R.layout.activity_profile_selection);

        try {
            JSONArray jsonData1 = Globals.jsonArray;
            LinearLayout vi = findViewById(R.id.viewList);
            for (int i = 0; i < jsonData1.length(); i++) {

                View mLayout = inflter.inflate(R.layout.profile_list_item, null);
                final JSONObject rowData = jsonData1.getJSONObject(i);
            ((TextView) mLayout.findViewById(R.id.name)).setText(rowData.getString("NAME"));
            // Rows with ID 0 leave the address view as the layout sets it.
            if(rowData.getInt("ID")!=0) {
                TextView a = mLayout.findViewById(R.id.address);
                String address = rowData.getString("ADDRESS");
                String cityt = rowData.getString("CITYNAME");
                String state = rowData.getString("STATENAME");
                // org.json returns the text "null" for a JSON null, so a profile without an
                // address gets a blank line instead of "null, city, state".
                if (!address.equals("null")) {
                    a.setText(address + ", " + cityt + ", " + state);
                } else {
                    a.setText("");
                }
            }
                // The view id carries the profile ID to pClick.
                mLayout.setId(rowData.getInt("ID"));
                mLayout.setOnClickListener(pClick);
                // ACCOUNT is optional; only a value above 0 marks the row.
                if(rowData.has("ACCOUNT")) {
                    if(rowData.getInt("ACCOUNT") > 0) {
                        TextView txt = mLayout.findViewById(R.id.awgpAccount);
                        txt.setText("AWGP Account is exist on this profile");
                        txt.setTextColor(Color.parseColor("#EE4400"));
                    }
                }
                vi.addView(mLayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
