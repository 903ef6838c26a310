/*
 * Fetches the signed-in user's personal profile from the server and fills an editable form with
 * it. onCreate builds a POST request that carries the user's id. The callback parses the reply and
 * acts only when it is not an error. In that case it sets the layout, copies the returned fields
 * into the text boxes and fills the gender spinner from a fixed three-entry list. Until a
 * successful reply arrives the activity has no content view, so an error reply leaves the screen
 * blank.
 */
package in.caltetor.apps.awgpparijans.screens.about_me;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Personal_Information extends AppCompatActivity {

    /**
     * Gender choices as code/name objects, reset in onCreate and filled in the response callback
     * before being handed to the spinner's collection.
     */
    JSONArray _gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _gender = new JSONArray();
        HttpRequest r = new HttpRequest(){
            @Override
            public void onResponse(HttpResponse r) {
                // Response parses the raw body; getExtra below returns the profile object used
                // when isError is false.
                in.caltetor.code.android.yajan.http.Response resp = new Response();
                resp.parse(r.data);
                if(!resp.isError()){
                    KeyValueCollection gender = new KeyValueCollection(Globals.ctx);

                    // The layout is set here rather than at the start of onCreate, so the
                    // findViewById calls below only work inside this success branch.
                    setContentView(R.layout.activity_personal_information);
                    JSONObject data = resp.getExtra();

                    EditText name = (EditText) findViewById(R.id.profileName);
                    EditText mobile = (EditText) findViewById(R.id.mobile);
                    EditText email  = (EditText) findViewById(R.id.email);
                    EditText address = (EditText) findViewById(R.id.address);
                    EditText city = (EditText) findViewById(R.id.city);
                    EditText pincode = (EditText) findViewById(R.id.pin_code);


                    EditText current_address = (EditText) findViewById(R.id.current_address);
                    EditText current_city = (EditText)   findViewById(R.id.current_city);
                    EditText current_pincode = (EditText) findViewById(R.id.current_pin_code);

                    Spinner Gender  = (Spinner) findViewById(R.id.gender);
                    
                    try {
                        // getString throws JSONException for a missing key, which jumps to the
                        // outer catch and leaves every later field and the spinner unfilled; for
                        // example, a missing mobile_home key leaves email, both addresses and the
                        // gender list empty.
                        name.setText(data.getString("name"));
                        mobile.setText(data.getString("mobile_home"));
                        email.setText(data.getString("email_home"));

                        city.setText(data.getString("permanentCityName"));
                        address.setText(data.getString("permanentAddress"));
                        pincode.setText(data.getString("permanentPin"));

                        current_city.setText(data.getString("currentCityName"));
                        current_address.setText(data.getString("currentAddress"));
                        current_pincode.setText(data.getString("currentPin"));


                        // An inner try keeps a failure while building the gender list separate
                        // from the field copying above, which has already taken effect.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code","M");
                            jsonObject.put("name","Male");
                            _gender.put(jsonObject);

                            jsonObject = new JSONObject();
                            jsonObject.put("code","F");
                            jsonObject.put("name","Female");
                            _gender.put(jsonObject);

                            jsonObject = new JSONObject();
                            jsonObject.put("code","O");
                            jsonObject.put("name","Other");
                            _gender.put(jsonObject);

                            // The spinner lists the entries in array order, Male, Female, Other,
                            // and no gender from the response is selected.
                            gender.fromJsonArray(_gender,"name","code");
                            Gender.setAdapter(gender.getArrayAdapter());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        } ;

        // The request is configured after the callback is defined and is sent by execute; the
        // callback runs later with the server reply.
        r.setUrl(Globals.ApiEndPoint + "profile/profilePersonalInfo");
        r.setParam("profileId",Globals.user.uid);
        r.setMethod("POST");

        r.execute();


    }
}
