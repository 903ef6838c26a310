/*
 * Runs a volunteer-assisted donation screen in four chained server round trips, each started from
 * a button handler and continued in that request's onResponse. Send OTP posts the donor's mobile
 * and email to donationReceipt/sendotp and reveals the OTP field; Check OTP posts them with the
 * code to profile/listByContact and opens profile selection. When that screen reports back through
 * Globals.callback, the donor form is filled from the chosen profile. Pay posts the form to
 * donation/donarInfoQR, which swaps the form for a QR code whose status Refresh polls.
 * Globals.selectedObject and Globals.callback are shared with the profile and city screens, so
 * each is set before the screen that uses it starts.
 */
package in.caltetor.apps.awgpparijans.screens.donation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.PaymentResultListener;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.apps.awgpparijans.profile_selection;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payment result callbacks are separate entry points from the button chain in onCreate; they
 * report to the server with whatever requestId the QR step last stored.
 */
public class VolunteerOnlineDonation extends AppCompatActivity implements PaymentResultListener {

    /**
     * Looked up only inside the profile-selected callback, so they stay null until a profile has
     * been chosen.
     */
    private EditText amountEdt;
    private Button payBtn;
    /**
     * Starts empty and is set only after donarInfoQR succeeds, so a payment callback arriving
     * earlier posts an empty requestId.
     */
    private String requestId = "";
    /**
     * Holds this activity for anonymous listeners and the payment callbacks, which use it for
     * preloaders, alerts and finish(); it is set in onCreate, so those callbacks depend on
     * onCreate having run.
     */
    private AppCompatActivity ctx;

    /**
     * Scans the profile list in order and returns the first object whose "ID" string equals the
     * given ID, or null if none matches.
     */
    public JSONObject findProfileById(JSONArray array, String ID ){
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Uses equals, so IDs must match exactly as strings; for ID "42" an entry holding
                // "042" does not match.
                if(obj.getString("ID").equals(ID)){
                    return obj;
                }
            }
        } catch (Exception e){
            return null;
        }
        return null;
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer_online_donation);
        // Stored so the nested listeners and the payment callbacks can reach the activity without
        // a qualified this.
        ctx = this;
        final EditText mobile = (EditText) findViewById(R.id.donarMobile);
        final EditText email = (EditText) findViewById(R.id.donarEmail);
        final Button sendOtp = (Button) findViewById(R.id.sendOtp);
        final Button checkOtp = (Button) findViewById(R.id.checkOtp);
        final EditText otp = (EditText) findViewById(R.id.otp);
        final LinearLayout donarInfo = (LinearLayout) findViewById(R.id.donarDetail);

        // The OTP input and its check button stay hidden until sendotp succeeds, which makes Send
        // OTP the required first step.
        checkOtp.setVisibility(View.GONE);
        otp.setVisibility(View.GONE);

        // One preloader is shared by the send and check requests; the later pay and refresh
        // requests each create their own.
        final Preloader pl = new Preloader(this);
        checkOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The response handler does the rest of the flow: it opens profile selection and
                // sets up the form callback, so nothing further happens when the check fails.
                HttpRequest request = new HttpRequest(pl){
                    @Override
                    public void onResponse(HttpResponse httpResponse){
                        Response response = new Response();
                        response.parse(httpResponse.data);
                        if(response.isError()){
                            try {
                                // Shows the server's first message text; a missing message or a
                                // non-string text is caught and only printed.
                                Screen.toast(Globals.ctx, (String) response.getMessage(0).get("text"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else{
                            try {
                                JSONObject extra = response.getExtra();
                                // Each of these keys must be present in the response extra, since
                                // getJSONArray and getJSONObject throw when one is missing; the
                                // throw is caught below and no profile screen opens.
                                final JSONObject profiles = extra.getJSONObject("profiles");
                                final JSONArray donationPurpose = extra.getJSONArray("donationPurpose");
                                final JSONArray bookList = extra.getJSONArray("bookList");
                                final JSONArray paymentMode = extra.getJSONArray("paymentMode");
                                final JSONArray currency =extra.getJSONArray("currency");
                                final JSONArray  mProfiles = profiles.getJSONArray("list");
                                // With an empty list nothing happens: no message is shown and the
                                // OTP controls stay on screen.
                                if(mProfiles.length()>=1) {
                                    // Passes the list to the profile selection screen through a
                                    // global rather than through the intent.
                                    Globals.jsonArray = mProfiles;
                                    Intent intent = new Intent(Globals.ctx, profile_selection.class);
                                    // The value sent under "requestId" is the OTP text the user
                                    // typed.
                                    intent.putExtra("requestId" , otp.getText().toString());
                                    intent.putExtra("setProfile", false);
                                    try {
                                        // Clears the previous choice so that the callback below
                                        // reads only the profile picked in this round.
                                        Globals.selectedObject.put("selectedProfile", "");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Called once the user has picked a profile; fills the donor form from it
                                    Globals.callback = new ResultReceiver(null) {
                                        @Override
                                        protected void onReceiveResult(int resultCode, Bundle resultData) {
                                            // Switches from the OTP step to the donor form and
                                            // hides every OTP control, so the contact lookup
                                            // cannot run again from this screen.
                                            donarInfo.setVisibility(View.VISIBLE);
                                            sendOtp.setVisibility(View.GONE);
                                            checkOtp.setVisibility(View.GONE);
                                            otp.setVisibility(View.GONE);
                                            // At this point selectedObject is expected to hold
                                            // "selectedProfile" with the chosen ID, which is
                                            // matched against the list this same response
                                            // returned.
                                            JSONObject obj = Globals.selectedObject;
                                            try {
                                                // A null result from findProfileById leaves p null,
                                                // and the getString calls below then fail outside
                                                // the JSONException catch.
                                                JSONObject p = findProfileById(mProfiles, obj.getString("selectedProfile"));
                                                final JSONArray donationPurpose = extra.getJSONArray("donationPurpose");
                                                amountEdt = findViewById(R.id.idEdtAmount);
                                                payBtn = findViewById(R.id.idBtnPay);
                                                final EditText name = (EditText) (findViewById(R.id.donarName));
                                                final EditText address = (EditText) (findViewById(R.id.donarAddress));
                                                final Button city_btn = (Button) (findViewById(R.id.cityBtn));
                                                final EditText city = (EditText) (findViewById(R.id.donarCity));
                                                final EditText pin = (EditText) (findViewById(R.id.donarPIN));
                                                final EditText pan = (EditText) (findViewById(R.id.donarPAN));
                                                final Spinner purpose = ((Spinner) findViewById(R.id.donarPurpose));
                                                name.setText(p.getString("NAME"));
                                                address.setText(p.getString("ADDRESS"));
                                                pin.setText(p.getString("PIN_CODE"));
                                                mobile.setText(p.getString("MOBILE"));
                                                email.setText(p.getString("EMAIL"));
                                                city.setText(p.getString("CITYNAME"));
                                                // Replaces the shared object so it now carries only
                                                // the city code; for a profile with CITYCODE "C12",
                                                // the pay request later sends city "C12" unless the
                                                // city picker changes that entry.
                                                Globals.selectedObject = new JSONObject();
                                                Globals.selectedObject.put("code", p.getString("CITYCODE"));
                                                // The city picker reports back through the same
                                                // global callback, so this listener installs a new
                                                // one that shows the picked name before it starts
                                                // the picker.
                                                city_btn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Overwrites the profile-selection callback; after
                                                        // this, only city results update the form.
                                                        Globals.callback = new ResultReceiver(null) {
                                                            @Override
                                                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                                                try {
                                                                    city.setText(Globals.selectedObject.getString("name"));
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        };
                                                        Intent intent = new Intent(Globals.ctx, CityMaster.class);
                                                        startActivity(intent);


                                                    }
                                                });

                                                // Builds the spinner choices from each
                                                // donationPurpose entry's NAME and CODE fields; the
                                                // pay handler later reads the value at the selected
                                                // position.
                                                final KeyValueCollection purposeList = new KeyValueCollection(Globals.ctx);
                                                purposeList.fromJsonArray(donationPurpose, "NAME", "CODE");
                                                purpose.setAdapter(purposeList.getArrayAdapter());
                                                purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                                                    }

                                                    @Override
                                                    public void onNothingSelected(android.widget.AdapterView<?> parent) {

                                                    }
                                                });

                                                // Each press posts the current form values, so edits
                                                // made after the profile fill are sent.
                                                payBtn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Built from ctx because this code runs in a
                                                        // listener inside the callback, where this is no
                                                        // longer the activity.
                                                        final Preloader preloader = new Preloader(ctx);
                                                        try {
                                                            HttpRequest request = new HttpRequest(preloader) {
                                                                @Override
                                                                public void onResponse(HttpResponse httpResponse) throws JSONException {
                                                                    Response response = new Response();
                                                                    response.parse(httpResponse.data);
                                                                    if(response.isError()){
                                                                        Screen.toast(Globals.ctx, response.getMessageText(0));
                                                                    }else{
                                                                        JSONObject extra = response.getExtra();
                                                                        // Converts the entered amount to hundredths and
                                                                        // rounds it, e.g. "150.5" gives 15050; blank or
                                                                        // non-numeric text makes parseFloat throw
                                                                        // NumberFormatException, which the JSONException
                                                                        // catch does not handle.
                                                                        int amount = Math.round(Float.parseFloat(amountEdt.getText().toString()) * 100);
                                                                        // Hides the whole form and shows the payment panel,
                                                                        // so after a successful request the donor can no
                                                                        // longer edit the form on this screen.
                                                                        ScrollView myWindow =  (ScrollView) findViewById(R.id.myPage);
                                                                        myWindow.setVisibility(View.GONE);

                                                                        LinearLayout myPaymentWindow = (LinearLayout) findViewById(R.id.myPaymentWindow);
                                                                        myPaymentWindow.setVisibility(View.VISIBLE);

                                                                        // The response extra must carry a qrcode object with
                                                                        // image_url and id; the id is reused by the refresh
                                                                        // check.
                                                                        JSONObject qrcode  = extra.getJSONObject("qrcode");
                                                                        String qcode_url = qrcode.getString("image_url");
                                                                        ImageView qrCodeImage = (ImageView) findViewById(R.id.qrCode);
                                                                        // The mashal drawable is passed with the URL and
                                                                        // target view, along with the QR image URL.
                                                                        Globals.imageLoader.DisplayImage(qcode_url, R.drawable.mashal, qrCodeImage);

                                                                        // Kept for the payment callbacks, which report to pgResponse
                                                                        requestId = extra.getString("requestId");
                                                                        // Asks the server whether the QR code payment has been made
                                                                        Button refreshBtn =(Button) findViewById(R.id.refresh);
                                                                        refreshBtn.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                // A fresh preloader is made on every press, so the
                                                                                // status can be checked repeatedly until the server
                                                                                // reports success.
                                                                                final Preloader preloader = new Preloader(ctx);
                                                                               HttpRequest request1 = new HttpRequest(preloader) {
                                                                                    @Override
                                                                                    public void onResponse(HttpResponse httpResponse) throws JSONException {
                                                                                        Response response = new Response();
                                                                                        response.parse(httpResponse.data);
                                                                                        // On an error the QR panel stays open so the donor
                                                                                        // can pay and press Refresh again.
                                                                                        if(response.isError()){
                                                                                            Screen.Alert(ctx, response.getMessageText(0));
                                                                                        }else{

                                                                                            // A success message closes the screen only after the
                                                                                            // alert's callback fires, so the donor sees the
                                                                                            // result first.
                                                                                            Screen.Alert(ctx, response.getMessageText(0), new CallbackListener() {
                                                                                                @Override
                                                                                                public void onCallback(Object data) {
                                                                                                    ctx.finish();
                                                                                                }

                                                                                                @Override
                                                                                                public void onPlaybackComplite(Object data) {

                                                                                                }
                                                                                            });

                                                                                        }
                                                                                    }
                                                                                };
                                                                                try {
                                                                                    // Sends the QR id and the requestId from the same
                                                                                    // donarInfoQR response that produced the image, not
                                                                                    // the requestId field, though both come from that
                                                                                    // response.
                                                                                    request1.setParam("qrCode", qrcode.getString("id"));
                                                                                    request1.setParam("requestId", extra.getString("requestId"));
                                                                                    request1.setUrl(Globals.ApiEndPoint + "donation/checkQrCode");
                                                                                    request1.setMethod("POST");
                                                                                    request1.execute();
                                                                                } catch (JSONException e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            };
                                                            // The uid comes from the signed-in user held in
                                                            // Globals and is sent with every request on this
                                                            // screen.
                                                            request.setParam("uid", Globals.user.uid);
                                                            request.setParam("name", name.getText().toString());
                                                            request.setParam("address", address.getText().toString());
                                                            // Reads the code from the shared object, which holds
                                                            // the profile's city code unless the city picker has
                                                            // replaced that entry.
                                                            request.setParam("city",Globals.selectedObject.getString("code"));
                                                            request.setParam("pin", pin.getText().toString());
                                                            request.setParam("pan", pan.getText().toString());
                                                            request.setParam("mobile", mobile.getText().toString());
                                                            request.setParam("email", email.getText().toString());
                                                            // Sends the value stored at the spinner's selected
                                                            // position, not the label shown to the user.
                                                            request.setParam("purpose", purposeList.get(purpose.getSelectedItemPosition()).value );
                                                            // The amount goes to the server as the raw typed
                                                            // text; the hundredths conversion is made only after
                                                            // the response arrives.
                                                            request.setParam("amount", amountEdt.getText().toString());
                                                            request.setParam("profile_id", p.getString("ID"));
                                                            request.setMethod("POST");

                                                            // The URL and method are set after the params, and
                                                            // execute is called last, once the request is
                                                            // complete.
                                                            request.setUrl(Globals.ApiEndPoint + "donation/donarInfoQR");
                                                            request.execute();
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                });



                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    // The form is filled by Globals.callback, not by
                                    // onActivityResult, which this class does not override, so the
                                    // request code 1 is never read here.
                                    startActivityForResult(intent, 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                // The OTP typed by the user is checked by the server as part of the profile
                // lookup; this screen does no validation of its own.
                request.setParam("mobile", mobile.getText().toString());
                request.setParam("email", email.getText().toString());
                request.setParam("uid", Globals.user.uid);
                request.setParam("otp", otp.getText().toString());
                request.setMethod("POST");
                request.setUrl(Globals.ApiEndPoint + "profile/listByContact");
                request.execute();
            }
        });
        // The first step of the flow: it must succeed before the OTP field and Check OTP appear.
        sendOtp.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                HttpRequest request = new HttpRequest(pl) {

                    @Override
                    public void onResponse(HttpResponse httpResponse) throws JSONException {
                        Response response = new Response();
                        response.parse(httpResponse.data);
                        try {
                            if(response.isError()){
                                // Both branches show the server's message; only success reveals
                                // the OTP controls.
                                Screen.toast(Globals.ctx,(String)(response.getMessage(0).get("text")));

                            }else{
                                Screen.toast(Globals.ctx,(String)response.getMessage(0).get("text"));
                                // Visibility is set only here; sending again later leaves the
                                // controls shown.
                                checkOtp.setVisibility((View.VISIBLE));
                                otp.setVisibility((View.VISIBLE));
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                };
                request.setParam("mobile",mobile.getText().toString());
                request.setParam("email",email.getText().toString());
                request.setParam("uid", Globals.user.uid);
                request.setUrl(Globals.ApiEndPoint+"donationReceipt/sendotp");
                request.setMethod("POST");
                request.execute();
            }
        });
    }


    /**
     * Called by the payment library on success with its payment data string, which is printed and
     * then forwarded to the server unparsed.
     */
    @Override
    public void onPaymentSuccess(String s) {
        System.out.println(s);


        // Uses ctx, not this, so the preloader is tied to the activity saved in onCreate.
        final Preloader preloader = new Preloader(ctx);
        HttpRequest request = new HttpRequest(preloader) {
            @Override
            public void onResponse(HttpResponse httpResponse) throws JSONException {
                Response response = new Response();
                response.parse(httpResponse.data);
                if(response.isError()){
                    Screen.toast(Globals.ctx, response.getMessageText(0));
                }else{
                    Screen.toast(Globals.ctx, response.getMessageText(0));
                    // Only a successful server acknowledgment closes this screen and opens the
                    // donation list; on error the screen stays open.
                    ctx.finish();
                    Intent intent = new Intent(Globals.ctx, MyDonation.class);
                    startActivity(intent);
                }
            }
        };
        request.setUrl(Globals.ApiEndPoint + "donation/pgResponse");
        request.setMethod("POST");
        request.setParam("uid", Globals.user.uid);
        // Links the gateway result to the donation created by donarInfoQR; before that step the
        // value is empty.
        request.setParam("requestId", requestId);
        request.setParam("pgResponse", s);
        request.execute();
    }

    /**
     * Reports a gateway failure with its message to the same endpoint as success; the error code i
     * is not sent.
     */
    @Override
    public void onPaymentError(int i, String s) {
        final Preloader preloader = new Preloader(ctx);
        HttpRequest request = new HttpRequest(preloader) {
            @Override
            public void onResponse(HttpResponse httpResponse) throws JSONException {
                Response response = new Response();
                response.parse(httpResponse.data);
                if(response.isError()){
                    Screen.toast(Globals.ctx, response.getMessageText(0));
                }else{
                    Screen.toast(Globals.ctx, response.getMessageText(0));
                }
                // Unlike the success path, this screen closes and the donation list opens whatever
                // the server replies, once a response arrives.
                ctx.finish();
                Intent intent = new Intent(Globals.ctx, MyDonation.class);
                startActivity(intent);

            }
        };
        request.setUrl(Globals.ApiEndPoint + "donation/pgResponse");
        request.setMethod("POST");
        request.setParam("uid", Globals.user.uid);
        request.setParam("requestId", requestId);
        request.setParam("pgResponse", s);
        request.execute();

    }
}
