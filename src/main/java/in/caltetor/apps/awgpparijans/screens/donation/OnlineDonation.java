/*
 * Runs a donation form and a Razorpay checkout in three server round trips. onCreate posts the uid
 * to formData, and the response prefills the donor fields, the purpose spinner and the city code,
 * then wires the pay button. Pay posts the form to donarInfo, whose response supplies the checkout
 * key, a requestId and the checkout options. Razorpay then calls onPaymentSuccess or
 * onPaymentError, and each posts the requestId with the payment id or error text to pgResponse.
 * requestId is the state that ties the donarInfo request to the later pgResponse call.
 */
package in.caltetor.apps.awgpparijans.screens.donation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the PaymentResultListener for this activity, it receives Razorpay's callbacks after
 * checkout.open.
 */
public class OnlineDonation extends AppCompatActivity implements PaymentResultListener {

    /**
     * Assigned only inside the formData response handler, so both stay null until that request
     * succeeds.
     */
    private EditText amountEdt;
    private Button payBtn;
    private AppCompatActivity ctx;
    /**
     * Set from the donarInfo response before checkout opens; stays empty if a payment callback
     * arrives before that. Kept in the saved state, so a screen recreated while checkout is open
     * still sends it.
     */
    private String requestId = "";

    /**
     * Copied from the intent extras. A non-empty amount or purpose later locks the matching form
     * field to that value.
     */
    String mode = null;
    String amount = null;
    String purpose = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_donation);
        this.ctx = this;
        // Restores requestId first so that a checkout callback after recreation still reports it.
        if (savedInstanceState != null) {
            this.requestId = savedInstanceState.getString("requestId", "");
        }

        // getExtras returns null when the activity is started with no extras, as MyDonation does,
        // leaving all three fields null.
        final Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            this.mode = bundle.getString("mode");
            this.amount = bundle.getString("amount");
            this.purpose = bundle.getString("purpose");
        }

        this.setTitle("New Donation");

        Preloader p = new Preloader(ctx);

        HttpRequest r = new HttpRequest(p) {
            @Override
            public void onResponse(HttpResponse res) throws JSONException {
                Response r = new Response();
                r.parse(res.data);

                // On error only the first message is toasted. The form is not filled and the pay
                // button gets no listener.
                if (r.isError()) {
                    Screen.toast(Globals.ctx, r.getMessageText(0));
                } else {
                    JSONObject extra = r.getExtra();

                    amountEdt = (EditText) findViewById(R.id.idEdtAmount);
                    payBtn = (Button) findViewById(R.id.idBtnPay);

                    final EditText name = (EditText) findViewById(R.id.donarName);
                    final EditText address = (EditText) findViewById(R.id.donarAddress);
                    final Button cityBtn = (Button) findViewById(R.id.cityBtn);
                    final EditText city = (EditText) findViewById(R.id.donarCity);
                    final EditText pin = (EditText) findViewById(R.id.donarPIN);
                    final EditText pan = (EditText) findViewById(R.id.donarPAN);
                    final EditText mobile = (EditText) findViewById(R.id.donarMobile);
                    final EditText email = (EditText) findViewById(R.id.donarEmail);
                    final Spinner purpose = (Spinner) findViewById(R.id.donarPurpose);

                    name.setText(extra.getString("name"));
                    address.setText(extra.getString("address"));
                    pin.setText(extra.getString("pin"));
                    pan.setText(extra.getString("pan"));
                    mobile.setText(extra.getString("mobile"));
                    email.setText(extra.getString("email"));
                    city.setText(extra.getString("cityName"));

                    // Globals.selectedObject is shared state. The pay handler reads its "code" and
                    // the city callback reads its "name", so whatever sets it last decides the
                    // city that is sent.
                    Globals.selectedObject = new JSONObject();
                    Globals.selectedObject.put("code", extra.getString("city"));

                    cityBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The callback only updates the visible city text. The code sent to
                            // the server is read from Globals.selectedObject when Pay is tapped.
                            Globals.callback = new ResultReceiver(null) {
                                @Override
                                protected void onReceiveResult(int resultCode, Bundle resultData) {
                                    try {
                                        city.setText(Globals.selectedObject.getString("name"));
                                    } catch (JSONException je) {
                                        je.printStackTrace();
                                    }

                                }
                            };
                            Intent intent = new Intent(Globals.ctx, CityMaster.class);
                            startActivity(intent);
                        }
                    });

                    // Restyles the key text of the spinner's displayed item view on every selection.
                    purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        // getChildAt(0) is the spinner's displayed item view, and this assumes the
                        // item layout contains a keyName TextView.
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            ((TextView)adapterView.getChildAt(0).findViewById(R.id.keyName)).setTextColor(ContextCompat.getColor(OnlineDonation.this, R.color.colorPrimaryDark));
                            ((TextView)adapterView.getChildAt(0).findViewById(R.id.keyName)).setTextSize(20);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    KeyValueCollection kvrs = new KeyValueCollection(Globals.ctx);
                    // The adapter is built from the response's purpose array using its name and
                    // code keys. The pay request later sends the entry's value at the selected
                    // position.
                    kvrs.fromJsonArray(extra.getJSONArray("purpose"), "name", "code");
                    purpose.setAdapter(kvrs.getArrayAdapter());

                    // A preset purpose is selected through findIndex, and the spinner is then
                    // disabled so the user cannot change it.
                    if (OnlineDonation.this.purpose != null && !OnlineDonation.this.purpose.equals("")) {
                        purpose.setSelection(kvrs.findIndex(OnlineDonation.this.purpose));
                        purpose.setEnabled(false);
                        purpose.setClickable(false);
                    }

                    // A preset amount is written in and the field is disabled. The text sent to
                    // donarInfo is then always the preset value.
                    if (OnlineDonation.this.amount != null && !OnlineDonation.this.amount.equals("")) {
                        amountEdt.setText(OnlineDonation.this.amount);
                        amountEdt.setEnabled(false);
                        amountEdt.setClickable(false);
                    }

                    // on below line we are adding click listener
                    // for our pay order button.
                    payBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Looked up on each tap, so the current tick state is what sends "1"
                            // or "0" for the 80g parameter.
                            CheckBox form80g = (CheckBox)findViewById(R.id.form80g);

                            Preloader p2 = new Preloader(ctx);

                            try {
                                HttpRequest r2 = new HttpRequest(p2) {
                                    @Override
                                    public void onResponse(HttpResponse res2) throws JSONException {
                                        Response r2 = new Response();
                                        r2.parse(res2.data);

                                        if (r2.isError()) {
                                            Screen.Alert(ctx, r2.getMessageText(0));
                                        } else {
                                            try {
                                                // The entered amount is converted to a whole count
                                                // of hundredths, e.g. "12.5" becomes 1250. Checkout
                                                // is then opened with the server's options object. A
                                                // blank or non-numeric amount makes parseFloat throw
                                                // NumberFormatException, which this JSONException
                                                // catch does not handle.
                                                JSONObject extra2 = r2.getExtra();
                                                // on below line we are getting
                                                // amount that is entered by user.
                                                String samount = amountEdt.getText().toString();

                                                // rounding off the amount.
                                                int amount = Math.round(Float.parseFloat(samount) * 100);

                                                // initialize razorpay checkout
                                                Checkout checkout = new Checkout();

                                                // set key id received from the server
                                                checkout.setKeyID(extra2.getString("key"));

                                                // Stored before checkout opens so that either
                                                // payment callback can send it back to pgResponse.
                                                requestId = extra2.getString("requestId");

                                                // payment options prepared by the server
                                                JSONObject options = extra2.getJSONObject("options");

                                                // at last we are calling checkout to open razorpay.
                                                checkout.open(OnlineDonation.this, options);
                                            } catch (JSONException je) {
                                                je.printStackTrace();
                                            }
                                        }
                                    }
                                };

                                // If Globals.selectedObject has no "code", getString throws before
                                // execute, the catch below only prints it, and no request is sent.
                                r2.setParam("uid", Globals.user.uid);
                                r2.setParam("name", name.getText().toString());
                                r2.setParam("address", address.getText().toString());
                                r2.setParam("city", Globals.selectedObject.getString("code"));
                                r2.setParam("pin", pin.getText().toString());
                                r2.setParam("pan", pan.getText().toString());
                                r2.setParam("mobile", mobile.getText().toString());
                                r2.setParam("email", email.getText().toString());
                                // Sends the entry at the spinner's current position from the list
                                // built from the purpose array.
                                r2.setParam("purpose", kvrs.get(purpose.getSelectedItemPosition()).value);
                                r2.setParam("amount", amountEdt.getText().toString());

                                if (form80g.isChecked()) {
                                    r2.setParam("80g", "1");
                                } else {
                                    r2.setParam("80g", "0");
                                }
                                r2.setMethod("POST");
                                r2.setUrl(Globals.ApiEndPoint + "donation/donarInfo");
                                r2.execute();
                            } catch (JSONException je) {
                                je.printStackTrace();
                            }
                        }
                    });

                }

            }
        };

        r.setMethod("POST");
        r.setParam("uid", Globals.user.uid);
        r.setUrl(Globals.ApiEndPoint + "donation/formData");
        r.execute();
    }

    /**
     * Keeps requestId across recreation while checkout is in front, where the callback would
     * otherwise send an empty id.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("requestId", this.requestId);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {

        System.out.println(razorpayPaymentID);

        Preloader p1 = new Preloader(ctx);
        HttpRequest r1 = new HttpRequest(p1) {
            @Override
            public void onResponse(HttpResponse res2) throws JSONException {
                Response r2 = new Response();
                r2.parse(res2.data);

                if (r2.isError()) {
                    Screen.toast(Globals.ctx, r2.getMessageText(0));
                } else {
                    Screen.toast(Globals.ctx, r2.getMessageText(0));
                    finish();
                    // MyDonation is opened only when a uid is set, although the request above
                    // already read Globals.user.uid.
                    if (Globals.user.uid != null) {
                        Intent intent = new Intent(Globals.ctx, MyDonation.class);
                        startActivity(intent);
                    }
                }
            }
        };
        r1.setUrl(Globals.ApiEndPoint + "donation/pgResponse");
        r1.setMethod("POST");
        r1.setParam("uid", Globals.user.uid);
        // The requestId from donarInfo links this payment id to the donor record the server
        // created.
        r1.setParam("requestId", this.requestId);
        r1.setParam("pgResponse", razorpayPaymentID);
        r1.execute();

    }

    @Override
    public void onPaymentError(int i, String s) {
        Preloader p1 = new Preloader(ctx);
        HttpRequest r1 = new HttpRequest(p1) {
            @Override
            public void onResponse(HttpResponse res2) throws JSONException {
                Response r2 = new Response();
                r2.parse(res2.data);

                if (r2.isError()) {
                    Screen.toast(Globals.ctx, r2.getMessageText(0));
                } else {
                    Screen.toast(Globals.ctx, r2.getMessageText(0));
                }
                finish();
                if (Globals.user.uid != null) {
                    Intent intent = new Intent(Globals.ctx, MyDonation.class);
                    startActivity(intent);
                }
            }
        };
        r1.setUrl(Globals.ApiEndPoint + "donation/pgResponse");
        r1.setMethod("POST");
        r1.setParam("uid", Globals.user.uid);
        r1.setParam("requestId", this.requestId);
        r1.setParam("pgResponse", s);
        r1.execute();
    }

}
