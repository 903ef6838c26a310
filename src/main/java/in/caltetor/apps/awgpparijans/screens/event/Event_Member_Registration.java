/*
 * Shows a registration form for an event member, fills its pick lists from the server and sends
 * the entry back to be saved. A first request loads the event, gender, education and profession
 * lists. Choosing an event then fetches that event's service and availability items and its
 * banner. When an id came in the intent, the stored entry is fetched only after those items
 * arrive, so its choices can be marked. Checkbox callbacks keep selectedService and
 * selectedAvilability in step with the grids. The submit handler validates the fields and posts
 * them with both code lists joined by commas.
 */
package in.caltetor.apps.awgpparijans.screens.event;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Event_Member_Registration extends AppCompatActivity {
    /**
     * Raw arrays from the form-data reply, kept after their rows are copied into the key-value
     * lists that back the spinners.
     */
    JSONArray _eventList;
    JSONArray _gender;
    JSONArray _education;
    JSONArray _profession;
    /**
     * Backs the contribution grid; its callback adds or removes item codes in selectedService as
     * boxes are checked or cleared.
     */
    CheckListAdapter serviceAdapter = null;
    /**
     * Registration id from the intent; null means a new entry, otherwise the form is loaded from
     * that entry and the id is sent back on save.
     */
    String id = null;
    CheckListAdapter avCheckList = null;
    /**
     * Codes of the checked service and availability items. Checking appends the item's code and
     * unchecking removes the first equal code. A new event's items reset both to empty, and an
     * edit load replaces them with the stored arrays. Submit joins them into text.
     */
    JSONArray selectedService = new JSONArray();
    JSONArray selectedAvilability = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_member_registration);
        Spinner event = (Spinner) findViewById(R.id.event);
        final Preloader pl= new Preloader(this);
        setTitle("Event Member Registration");
        final Bundle extras = getIntent().getExtras();
        try {
            // An intent without an id leaves id null, which takes the new-entry path.
            id = extras.getString("id");
        }catch (Exception e){}
        // Sent with the form-data, entry-load and save requests, and handed on to the list screen.
        final String type = extras.getString("type");
        final EditText name = (EditText) findViewById(R.id.name);
        final EditText father_name = (EditText) findViewById(R.id.father_name);
        final EditText address = (EditText) findViewById(R.id.address);
        final EditText city = (EditText) findViewById(R.id.city);
        final EditText mobile_no = (EditText) findViewById(R.id.mobile_no);
        final EditText email_address = (EditText) findViewById(R.id.email_address);
        final EditText whatsapp = (EditText) findViewById(R.id.whatsapp);
        final Spinner education = (Spinner) findViewById(R.id.education);
        final Spinner profession = (Spinner) findViewById(R.id.proffasion);
        final GridView contributeView = findViewById(R.id.contributionGrid);
        final GridView availabilityGrid = findViewById(R.id.availabilityGrid);
        final EditText dob = (EditText) findViewById(R.id.dob);
        final EditText dom = (EditText) findViewById(R.id.dom);
        final Spinner gender = (Spinner) findViewById(R.id.gender);
        final KeyValueCollection eventList = new KeyValueCollection(Globals.ctx);
        final KeyValueCollection genderList = new KeyValueCollection(Globals.ctx);
        final KeyValueCollection educationList = new KeyValueCollection(Globals.ctx);
        final KeyValueCollection professionList = new KeyValueCollection(Globals.ctx);
        // A one-element array so the listeners below can swap in the city object picked later; it
        // starts with no code, which a picked or loaded city supplies.
        final JSONObject[] selectedCity = new JSONObject[]{new JSONObject()};
        final Button button = (Button) findViewById(R.id.list);
        if(id!=null){
            // When editing an existing entry the list button is hidden.
            button.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the event list arrives there is no event to list.
                if(event.getSelectedItemPosition() < 0){
                    Screen.Alert(Event_Member_Registration.this,"Event selection is required");
                    return;
                }
                Intent intent = new Intent(Globals.ctx,EventMemberRegistrationList.class);
                intent.putExtra("type",type);
                // The list screen gets the chosen event's code, not its spinner position.
                intent.putExtra("event",eventList.get(event.getSelectedItemPosition()).value);
                Globals.ctx.startActivity(intent);
            }
        });
        // The adapter reports each toggle as a JSON object with the item's position and its new
        // checked state under view. For example, {position:2, view:true} appends the code of item
        // 2, and a later {position:2, view:false} removes that code again.
        serviceAdapter = new CheckListAdapter(this, new CallbackListener() {
            @Override
            public void onCallback(Object data) {
                JSONObject dd = (JSONObject) data;
                try {
                    int i = dd.getInt("position");
                    if(!dd.getBoolean("view")){
                        for(int j=0;j<selectedService.length();j++){
                            if(selectedService.getString(j).equals(serviceAdapter.getItem(i).getString("code"))){
                                selectedService.remove(j);
                                break;
                            }
                        }
                    }else {
                        selectedService.put(serviceAdapter.getItem(i).getString("code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlaybackComplite(Object data) {

            }
        });
        // Same add-or-remove handling as the service grid, applied to availability codes.
        avCheckList = new CheckListAdapter(this, new CallbackListener() {
            @Override
            public void onCallback(Object data) {
                JSONObject dd = (JSONObject) data;
                try {
                    int i = dd.getInt("position");
                    if(!dd.getBoolean("view")){
                        for(int j=0;j<selectedAvilability.length();j++){
                            if(selectedAvilability.getString(j).equals(avCheckList.getItem(i).getString("code"))){
                                selectedAvilability.remove(j);
                                break;
                            }
                        }
                    }else {
                        selectedAvilability.put(avCheckList.getItem(i).getString("code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlaybackComplite(Object data) {

            }
        });


        // Every event choice, including the first one the spinner makes once its adapter is set,
        // reloads the item grids and the banner for that event.
        event.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long rowId) {
                HttpRequest httpRequest = new HttpRequest() {
                    @Override
                    public void onResponse(HttpResponse httpResponse) throws JSONException {
                        Response response = new Response();
                        response.parse(httpResponse.data);
                        JSONObject extra = response.getExtra();
                        JSONArray services = extra.getJSONArray("services");
                        // The new event's items load unchecked, so the codes checked for the
                        // previous event are dropped with them.
                        selectedService = new JSONArray();
                        selectedAvilability = new JSONArray();
                        // Setting the adapter again makes the grid redraw with the new items.
                        serviceAdapter.setData(services);
                        contributeView.setAdapter(serviceAdapter);
                        JSONArray av = extra.getJSONArray("avilability");
                        avCheckList.setData(av);
                        availabilityGrid.setAdapter(avCheckList);
                        ImageView banner = (ImageView) findViewById(R.id.banner);
                        String url = extra.getString("banner_url");
                        Globals.imageLoader.DisplayImage(url,R.drawable.mashal,banner);


                        // The stored entry is requested only here, after this event's items are in
                        // the adapters, so that makeSelected below works against those items.
                        if(id!=null) {
                            HttpRequest httpRequest1 = new HttpRequest() {
                                @Override
                                public void onResponse(HttpResponse httpResponse) throws JSONException {
                                    Response response = new Response();
                                    response.parse(httpResponse.data);
                                    // On an error reply the fields keep whatever they already
                                    // held.
                                    if(!response.isError()){
                                        JSONObject extra = response.getExtra();
                                        // Every key read here must be in the reply; a missing one
                                        // makes getString throw, and the fields after it stay as
                                        // they were.
                                        name.setText(extra.getString("name").toString());
                                        father_name.setText(extra.getString("father_name").toString());
                                        address.setText(extra.getString("address").toString());
                                        mobile_no.setText(extra.getString("mobile").toString());
                                        email_address.setText(extra.getString("email").toString());
                                        whatsapp.setText(extra.getString("whatsapp").toString());
                                        String education_code = extra.getString("education").toString();
                                        String city_id = extra.getString("city_id").toString();
                                        String profation = extra.getString("profation").toString();
                                        String _gender = extra.getString("gender").toString();
                                        String event_id = extra.getString("event_id").toString();
                                        // Only the code is stored for the loaded city; the text
                                        // shown comes from cityName, while submit reads the code.
                                        selectedCity[0].put("code",city_id);
                                        city.setText(extra.getString("cityName"));
                                        // Each stored code is turned back into a spinner position
                                        // through the lists the form-data reply filled.
                                        education.setSelection(educationList.getValuePosition(education_code));
                                        profession.setSelection(professionList.getValuePosition(profation));
                                        gender.setSelection(genderList.getValuePosition(_gender));
                                        // If this moves the event spinner to a different position,
                                        // onItemSelected fires again and reloads the items and the
                                        // entry for that event.
                                        event.setSelection(eventList.getValuePosition(event_id));
                                        // Server dates come as year-month-day; shown as day-month-year
                                        String dob_ = extra.getString("dob").toString();
                                        if(!dob_.equals("") && !dob_.equals("null")){
                                            String[] dd = dob_.split("-");
                                            // For example, 1990-03-05 splits into 1990, 03 and 05
                                            // and shows as 05-03-1990; an empty value or the text
                                            // null leaves the field blank.
                                            dob.setText(dd[2]+"-"+dd[1]+"-"+dd[0]);
                                        }
                                        dob_ = extra.getString("dom").toString();
                                        if(!dob_.equals("") && !dob_.equals("null")){
                                            String[] dd = dob_.split("-");
                                            dom.setText(dd[2]+"-"+dd[1]+"-"+dd[0]);
                                        }
                                        // The stored code arrays replace the reset ones, so a
                                        // submit without changes sends them back. Each code is
                                        // marked checked in its adapter, and the adapter is set
                                        // again to redraw.
                                        selectedService = extra.getJSONArray("skils");
                                        for(int i=0;i<selectedService.length();i++){
                                            serviceAdapter.makeSelected("code",selectedService.getString(i));
                                        }
                                        contributeView.setAdapter(serviceAdapter);
                                        selectedAvilability = extra.getJSONArray("availability");
                                        for(int i=0;i<selectedAvilability.length();i++){
                                            avCheckList.makeSelected("code",selectedAvilability.getString(i));
                                        }
                                        availabilityGrid.setAdapter(avCheckList);
                                    }
                                }
                            };
                            // rid names the entry to load.
                            httpRequest1.setParam("rid",id);
                            httpRequest1.setParam("type",type);
                            httpRequest1.setUrl(Globals.ApiEndPoint + "event/getEventRegistrationData");
                            httpRequest1.execute();
                        }

                    }
                };
                httpRequest.setParam("event",eventList.get(position).value);
                httpRequest.setUrl(Globals.ApiEndPoint + "event/getEventSkil");
                httpRequest.execute();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The form-data request runs once each time the screen is created. It fills the four
        // key-value lists and their spinners, with name as the label and code as the value, using
        // the edu_ and prof_ keys for education and profession. Nothing changes on an error reply.
        HttpRequest httpRequest = new HttpRequest(pl) {
            @Override
            public void onResponse(HttpResponse httpResponse) throws JSONException {
                Response response = new Response();
                response.parse(httpResponse.data);
                if(!response.isError()){
                    JSONObject extra = response.getExtra();
                    _eventList = extra.getJSONArray("event");
                    eventList.fromJsonArray(_eventList,"name","code");
                    event.setAdapter(eventList.getArrayAdapter());

                    _gender = extra.getJSONArray("gender");
                    genderList.fromJsonArray(_gender,"name","code");
                    gender.setAdapter(genderList.getArrayAdapter());

                    _education = extra.getJSONArray("education");
                    educationList.fromJsonArray(_education,"edu_desc","edu_code");
                    education.setAdapter(educationList.getArrayAdapter());

                    _profession = extra.getJSONArray("profession");
                    professionList.fromJsonArray(_profession,"prof_desc","prof_code");
                    profession.setAdapter(professionList.getArrayAdapter());
                }
            }
        };
        httpRequest.setUrl(Globals.ApiEndPoint+"event/getFormData");
        httpRequest.setParam("uid", Globals.user.uid);
        httpRequest.setParam("type",type);
        httpRequest.execute();
        // Disabled so the city and both dates change only through their pickers.
        dob.setEnabled(false);
        dom.setEnabled(false);
        city.setEnabled(false);
        ((Button)findViewById(R.id.city_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city screen hands back its choice through shared globals. When it signals
                // Globals.callback, the object in Globals.selectedObject becomes the selected city
                // and is shown as name, state.
                Globals.callback = new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        selectedCity[0] = Globals.selectedObject;
                        try {
                            city.setText(selectedCity[0].getString("name")+", "+selectedCity[0].getString("state"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                };
                Intent intent = new Intent(Globals.ctx,CityMaster.class);
                startActivity(intent);
            }
        });
        // Both date dialogs open on the day the screen was created, which is read only once here.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        ((Button)findViewById(R.id.dob_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Event_Member_Registration.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The dialog's month counts from 0, hence the +1. Day and month
                                // are not zero-padded, so picking 5 March 1990 writes 5-3-1990.
                                dob.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                try {
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        ((Button)findViewById(R.id.dom_select)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(Event_Member_Registration.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Same dialog and the same day-month-year text as the dob field.
                                dom.setText(dayOfMonth + "-"
                                        + (monthOfYear + 1) + "-" + year);

                            }
                        }, mYear, mMonth, mDay);
                try {
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Kept for the inner listeners, which need the activity to show alerts and to close it.
        final AppCompatActivity avtivity =this;
        ((Button)findViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // On success the screen closes; on an error reply the server's first message
                    // is shown as a toast and the form stays open.
                    HttpRequest httpRequest = new HttpRequest(pl) {
                        @Override
                        public void onResponse(HttpResponse httpResponse) throws JSONException {
                            Response response = new Response();
                            response.parse(httpResponse.data);
                            if(!response.isError()){
                                avtivity.finish();
                            }else{
                                Screen.toast(Globals.ctx,response.getMessageText(0));
                            }
                        }
                    };

                    // Required fields are checked in this order, and the first failure shows an
                    // alert and stops the submit. An empty code in the event or gender list counts
                    // as no selection, as does an event list that has not arrived (all the lists
                    // come in one reply). Email, WhatsApp, education, profession and both dates are
                    // optional.
                    if(event.getSelectedItemPosition() < 0 || eventList.get(event.getSelectedItemPosition()).value.equals("")){
                        Screen.Alert(avtivity,"Event selection is required");
                        return;
                    }
                    if(name.getText().toString().equals("")){
                        Screen.Alert(avtivity,"Name is required");
                        name.requestFocus();
                        return;
                    }
                    if(father_name.getText().toString().equals("")){
                        Screen.Alert(avtivity,"Father Name is required");
                        father_name.requestFocus();
                        return;
                    }
                    if(address.getText().toString().equals("")){
                        Screen.Alert(avtivity,"Address is required");
                        address.requestFocus();
                        return;
                    }
                    if(city.getText().toString().equals("")){
                        Screen.Alert(avtivity,"City is required");
                        return;
                    }
                    if(mobile_no.getText().toString().equals("")){
                        Screen.Alert(avtivity,"Mobile number is required");
                        mobile_no.requestFocus();
                        return;
                    }
                    if(genderList.get(gender.getSelectedItemPosition()).value.equals("")){
                        Screen.Alert(avtivity,"Gender selection is required");
                        return;
                    }
                    // Only codes go to the server for event, city, education, profession and
                    // gender, not their labels. The dates go as their fields show them, day first.
                    httpRequest.setParam("event",eventList.get(event.getSelectedItemPosition()).value);
                    httpRequest.setParam("name",name.getText().toString());
                    httpRequest.setParam("father_name",father_name.getText().toString());
                    httpRequest.setParam("address",address.getText().toString());
                    httpRequest.setParam("city",selectedCity[0].getString("code"));
                    httpRequest.setParam("mobile_no",mobile_no.getText().toString());
                    httpRequest.setParam("email_address",email_address.getText().toString());
                    httpRequest.setParam("whatsapp",whatsapp.getText().toString());
                    httpRequest.setParam("education",educationList.get(education.getSelectedItemPosition()).value);
                    httpRequest.setParam("proffasion",professionList.get(profession.getSelectedItemPosition()).value);
                    httpRequest.setParam("dob",dob.getText().toString());
                    httpRequest.setParam("dom",dom.getText().toString());
                    httpRequest.setParam("gender",genderList.get(gender.getSelectedItemPosition()).value);
                    // Codes are joined with a trailing comma, so ["A","B"] becomes A,B, and an
                    // empty selection sends an empty string.
                    String r = "";
                    for(int i=0;i<selectedService.length();i++){
                        r=r+selectedService.getString(i)+",";
                    }
                    String av = "";
                    for(int i=0;i<selectedAvilability.length();i++){
                        av=av+selectedAvilability.getString(i)+",";
                    }
                    httpRequest.setParam("contribute",r);
                    httpRequest.setParam("availability",av);
                    httpRequest.setUrl(Globals.ApiEndPoint+"event/newRegistration");
                    httpRequest.setParam("uid", Globals.user.uid);
                    httpRequest.setParam("type",type);
                    // The id is added only when an existing entry was loaded for editing.
                    if(id!=null)httpRequest.setParam("id",String.valueOf(id));
                    httpRequest.execute();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
