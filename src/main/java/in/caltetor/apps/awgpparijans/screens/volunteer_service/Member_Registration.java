/*
 * Runs a member registration form. On creation it clears the shared family list and posts one
 * request whose reply fills the education and profession spinners, a services grid, and the
 * relation list kept in Globals for the family screen. Choosing a city opens CityMaster, and its
 * result comes back through Globals.callback and Globals.selectedObject, which then triggers a
 * second request that fills the center spinner for that city. Submit checks the required fields
 * and posts the form, with the services array and Globals.familyDetail each sent as Base64 of
 * their JSON text. The family button opens Member_Registration_Family_Detail, which adds to that
 * same shared family array.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member_Registration extends AppCompatActivity {
    Context ctx;
    /**
     * Null until the city picker returns; submit treats null as "no city chosen" and stops.
     */
    JSONObject selectedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member__registration);
        final Preloader preloader=new Preloader(this);
        final Context ctx=this;
        this.ctx=this;
        this.selectedCity=null;
        // Starts every registration with an empty family list; the family screen appends to this
        // same global array, and submit encodes whatever it holds at that moment.
        Globals.familyDetail=new JSONArray();

        // Each collection maps a fetched JSON list to its spinner. An entry's value (the CODE
        // field) is what gets submitted.
        final KeyValueCollection educationList=new KeyValueCollection(Globals.ctx);
        final KeyValueCollection profList=new KeyValueCollection(Globals.ctx);
        final RegistrationServicesAdaptor rsa=new RegistrationServicesAdaptor(ctx);
        final KeyValueCollection centerList=new KeyValueCollection(ctx);

        // The reply carries several lists under "extra"; the spinners and the services grid get
        // their adapters only when the reply is not an error.
        HttpRequest request=new HttpRequest(preloader){
            @Override
            public void onResponse(HttpResponse response) throws JSONException {
                Response result=new Response();
                result.parse(response.data);
                if(!result.isError()){
                    JSONObject extra=result.getExtra();
                    JSONArray jsonArray=extra.getJSONArray("services");
                    // Stored globally so the family screen can build its relation spinner; that
                    // screen reads it without fetching it itself.
                    Globals.jsonArray=extra.getJSONArray("relations");
                    // NAME and CODE are the field names each entry is read from; CODE is what
                    // submit later sends as the entry's value.
                    educationList.fromJsonArray(extra.getJSONArray("education"),"NAME","CODE");
                    profList.fromJsonArray(extra.getJSONArray("profation"),"NAME","CODE");
                    Spinner educationSpinner=(Spinner)findViewById(R.id.educationList);
                    Spinner profSpinner=(Spinner)findViewById(R.id.profationList);
                    educationSpinner.setAdapter(educationList.getArrayAdapter());
                    profSpinner.setAdapter(profList.getArrayAdapter());

                    // The grid shows and edits this services array, and submit encodes
                    // rsa.getData(), so any changes made in the grid go out with the form.
                    rsa.setData(jsonArray);

                    GridView gridView=findViewById(R.id.myGridView);
                    gridView.setAdapter(rsa);
                }
            }
        };
        request.setParam("uid", Globals.user.uid);
        request.setMethod("POST");
        request.setUrl(Globals.ApiEndPoint+"volunteerService/getRegistrationServices");
        request.execute();

        Button selectCity=(Button)findViewById(R.id.selectCity);
        final EditText city=(EditText)findViewById(R.id.city);
        // Disabled so the city text changes only through the picker callback, which keeps it in
        // step with selectedCity.
        city.setEnabled(false);
        selectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before CityMaster starts so the picker has a receiver to call. The handler
                // reads Globals.selectedObject when it runs, so that value has to be set before
                // the receiver is invoked.
                Globals.callback=new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        // selectedCity is set before the name and state are read, so if those keys
                        // are missing the city still counts as chosen even though the text field
                        // is not updated.
                        selectedCity=Globals.selectedObject;

                        try {
                            city.setText(selectedCity.getString("name")+", "+selectedCity.getString("state"));
                            // Unlike the other requests, this one is built without the preloader.
                            HttpRequest req=new HttpRequest(){
                                @Override
                                public void onResponse(HttpResponse response) throws JSONException {
                                    Response result=new Response();
                                    result.parse(response.data);
                                    if(!result.isError()){
                                        JSONArray extra=result.getExtraAsArray();
                                        // The center list is rebuilt for the chosen city and given
                                        // a new spinner adapter, so picking another city replaces
                                        // the previous centers.
                                        centerList.fromJsonArray(extra,"NAME","CODE");
                                        Spinner centerSpinner=(Spinner)findViewById(R.id.center);
                                        centerSpinner.setAdapter(centerList.getArrayAdapter());

                                    }
                                }
                            };
                            req.setParam("uid", Globals.user.uid);
                            req.setParam("city", selectedCity.getString("code"));
                            req.setMethod("POST");
                            req.setUrl(Globals.ApiEndPoint+"volunteerService/memberRequest/getSansthan");
                            req.execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                Intent intent=new Intent(Globals.ctx, CityMaster.class);
                startActivity(intent);
            }
        });


        // Today's date is read once when the screen is created, and each time the picker opens it
        // starts on that date, not on the last date chosen.
        final Calendar calendar = Calendar.getInstance();
        final int mYear = calendar.get(Calendar.YEAR);
        final int mMonth = calendar.get(Calendar.MONTH);
        final int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        final EditText dob=(EditText)findViewById(R.id.dob);
        // Disabled so the date of birth is entered only through the picker.
        dob.setEnabled(false);
        Button dobButton=(Button)findViewById(R.id.dobButton);
        dobButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(ctx,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The picker's month is zero-based, hence the +1. For example, 5
                                // March 2000 arrives as monthOfYear 2 and is written as
                                // "5-3-2000", with no zero padding.
                                dob.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);
                            }
                        }, mYear, mMonth, mDay);
                try {
                    datePickerDialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        Button submit=(Button)findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both outcomes show the text of the server's first message; only a reply without
                // an error closes the screen.
                HttpRequest submitRequest=new HttpRequest(preloader){
                    @Override
                    public void onResponse(HttpResponse response) throws JSONException {
                        Response result=new Response();
                        result.parse(response.data);
                        if(result.isError()){
                            Screen.toast(Globals.ctx,(String)result.getMessage(0).get("text"));
                        }else{
                            Screen.toast(Globals.ctx,(String)result.getMessage(0).get("text"));
                            finish();
                        }
                    }
                };

                EditText name=(EditText)findViewById(R.id.name);
                EditText address=(EditText)findViewById(R.id.address);
                EditText pin_code=(EditText)findViewById(R.id.pin_code);
                EditText mobile_no=(EditText)findViewById(R.id.mobile_no);
                EditText email=(EditText)findViewById(R.id.email);
                EditText whatsapp=(EditText)findViewById(R.id.whatsapp);
                Spinner education=(Spinner)findViewById(R.id.educationList);
                Spinner profation=(Spinner)findViewById(R.id.profationList);

                // The checks run in order and stop at the first failure with a single toast.
                // Email, WhatsApp, date of birth and the three spinners are optional.
                if(name.getText().toString().equals("")){
                    Screen.toast(Globals.ctx,"Name is required");
                    return;
                }
                if(address.getText().toString().equals("")){
                    Screen.toast(Globals.ctx,"Address is required");
                    return;
                }
                if(selectedCity==null){
                    Screen.toast(Globals.ctx,"City is required");
                    return;
                }
                if(pin_code.getText().toString().equals("")){
                    Screen.toast(Globals.ctx,"PIN Code is required");
                    return;
                }
                if(mobile_no.getText().toString().equals("")){
                    Screen.toast(Globals.ctx,"Mobile No is required");
                    return;
                }

                submitRequest.setUrl(Globals.ApiEndPoint+"volunteerService/Member_Registration/submit");
                submitRequest.setMethod("POST");
                submitRequest.setParam("uid", Globals.user.uid);
                submitRequest.setParam("name",name.getText().toString());
                submitRequest.setParam("address",address.getText().toString());
                try {
                    if(selectedCity!=null){
                        submitRequest.setParam("city",selectedCity.getString("code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                submitRequest.setParam("pin_code",pin_code.getText().toString());
                submitRequest.setParam("mobile_no",mobile_no.getText().toString());
                submitRequest.setParam("email",email.getText().toString());
                submitRequest.setParam("whatsapp",whatsapp.getText().toString());
                submitRequest.setParam("dob",dob.getText().toString());
                Spinner centerSpinner=(Spinner)findViewById(R.id.center);
                // Each spinner position indexes straight into the collection that built its
                // adapter, so a spinner and its collection must stay paired. A spinner whose list
                // has not arrived, or is empty, has no position (-1) and sends "", as these are
                // optional.
                submitRequest.setParam("cneter",centerSpinner.getSelectedItemPosition()<0?"":centerList.get(centerSpinner.getSelectedItemPosition()).value);
                submitRequest.setParam("education",education.getSelectedItemPosition()<0?"":educationList.get(education.getSelectedItemPosition()).value);
                submitRequest.setParam("profation",profation.getSelectedItemPosition()<0?"":profList.get(profation.getSelectedItemPosition()).value);
                String services = null;
                try {
                    // The JSON text is Base64-encoded with DEFAULT flags, which puts line breaks
                    // in long output. getBytes() uses the platform's default charset, while the
                    // String constructor names UTF-8, which every Java platform supports.
                    services = new String(Base64.encode(rsa.getData().toString().getBytes(),Base64.DEFAULT), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                submitRequest.setParam("services",services);

                String familyData=null;
                try {
                    // Encoded the same way as services; it holds the entries the family screen has
                    // added so far, or an empty array "[]" if none were added.
                    familyData = new String(Base64.encode(Globals.familyDetail.toString().getBytes(),Base64.DEFAULT), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                submitRequest.setParam("familyData",familyData);
                submitRequest.setParam("uid", Globals.user.uid);
                submitRequest.execute();
            }
        });

        Button familyDetail=(Button)findViewById(R.id.familyDetail);
        // Opens the family screen, which reads and writes Globals.familyDetail directly, so
        // entries added there are present when this form submits.
        familyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ctx,Member_Registration_Family_Detail.class);
                startActivity(intent);
            }
        });
    }
}
