/*
 * Lets a signed-in user issue a donation receipt by filling a form and posting it to
 * donationReceipt/donationRequest. The form can be reached in two ways. With the withoutContact
 * box ticked, one call to getFormDetail loads the book, purpose, payment-mode and currency lists
 * and shows a blank form. Otherwise the user sends an OTP, searches profile/listByContact by
 * mobile, email and OTP, picks a profile on profile_selection, and profilePersonalInfo then
 * prefills the form. Screens hand data to each other through shared Globals fields, chiefly
 * callback, selectedObject and jsonArray, every request carries Globals.user.uid, and a successful
 * submit finishes the activity.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.AWGPProfile;
import in.caltetor.apps.awgpparijans.lib.CityMaster;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.apps.awgpparijans.profile_selection;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no fields of its own: all form state lives in local variables captured by listeners. Each
 * time a form is built, it gets fresh spinner collections and a fresh city holder, and the submit
 * button's listener is replaced. Only the most recent build is therefore what gets submitted.
 */
public class New_Receipt extends AppCompatActivity {

    @Override
    protected void onStop() {
        // Runs each time this screen stops, including when CityMaster or profile_selection opens
        // over it, not only when it finishes. The balance screen is gone once destroyed.
        if (Globals.resultDonation != null) {
            // Globals.resultDonation is shared state that is set outside this screen. The null
            // check lets this screen stop without error when none has been registered.
            Globals.resultDonation.update();
        }
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come before setContentView and findViewById, or the activity is
        // not ready to take a layout.
        super.onCreate(savedInstanceState);
        // Every view looked up below comes from this layout, so an id missing from it makes
        // findViewById return null and the later calls on that view fail.
        setContentView(R.layout.activity_new__receipt);
        // This one loader is handed to each request that a button starts on this screen. The
        // startup form request further down is built without it.
        Preloader loader = new Preloader(this);
        // receiptDetail holds the receipt form and searchDetail holds the contact search. The
        // search panel shows first, and the form only after a successful lookup.
        final LinearLayout receiptDetail = findViewById(R.id.receiptDetail);
        final LinearLayout searchDetail = findViewById(R.id.searchDetail);
        // The two search fields are read both by the OTP send and by the profile search. Whatever
        // is typed before sending the OTP is therefore sent again with the search, unless it is
        // edited in between.
        final TextView mobileSearch = findViewById(R.id.mobileNoSearch);
        final TextView emailSearch = findViewById(R.id.emailSearch);
        // The OTP typed here goes to listByContact as otp. It is also passed to the selection
        // screen as requestId.
        final EditText otp = findViewById(R.id.donarOTP);
        // GONE hides the form and also frees its space, so only the search panel is laid out until
        // a lookup succeeds.
        receiptDetail.setVisibility(View.GONE);
        Button sendOtp = findViewById(R.id.sendOTP);
        // Asks the server to send an OTP for the contact typed in the search fields. The search
        // later posts whatever is in the OTP field, so the user is expected to type the code
        // before pressing find.
        sendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpRequest request = new HttpRequest(loader) {
                    @Override
                    public void onResponse(HttpResponse data) throws JSONException {
                        // Response wraps the raw body; parse must run before isError or getMessage
                        // are read.
                        Response r = new Response();
                        r.parse(data.data);
                        try {
                            // Both branches show the server's first message text, so success and
                            // failure look the same to the user. Any exception while reading that
                            // message lands in the catch and no toast appears.
                            if (r.isError()) {
                                Screen.toast(Globals.ctx, (String) r.getMessage(0).get("text"));
                            } else {
                                Screen.toast(Globals.ctx, (String) r.getMessage(0).get("text"));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                // Either contact field may be empty. Both are sent exactly as typed, with no check
                // here.
                request.setParam("mobile", mobileSearch.getText().toString());
                request.setParam("email", emailSearch.getText().toString());
                // Globals.user must be set before this screen opens, because every request here
                // dereferences it for the uid.
                request.setParam("uid", Globals.user.uid);
                // Globals.ApiEndPoint is expected to end with whatever separator the path needs,
                // since the path is appended directly.
                request.setUrl(Globals.ApiEndPoint + "donationReceipt/sendotp");
                request.setMethod("POST");
                request.execute();
            }
        });
        // Runs once per onCreate, with no loader and no method set, so it uses HttpRequest's
        // defaults. Its only effect is deciding whether the receiptOption section is shown.
        HttpRequest request = new HttpRequest() {
            @Override
            public void onResponse(HttpResponse data) throws JSONException {
                Response r = new Response();
                r.parse(data.data);
                // On an error response nothing happens, and receiptOption stays as the layout
                // defines it.
                if (!r.isError()) {
                    JSONObject jsonObject = r.getExtra();
                    // Only the exact string "1" shows the option. A missing key makes getString
                    // throw JSONException out of onResponse, which declares it.
                    if (jsonObject.getString("wihtoutVerificationReceipt").equals("1")) {
                        LinearLayout withoutOTP = findViewById(R.id.receiptOption);
                        withoutOTP.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        request.setParam("uid", Globals.user.uid);
        request.setUrl(Globals.ApiEndPoint + "donationReceipt/newReceiptForm");
        request.execute();

        // The find button checks the withoutContact box at click time, so ticking or unticking it
        // between clicks switches paths.
        Button findButton = findViewById(R.id.findButton);
        findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = findViewById(R.id.withoutContact);
                // Ticked means skipping the contact search and loading a blank form straight from
                // getFormDetail.
                if (checkBox.isChecked()) {
                    HttpRequest request = new HttpRequest(loader) {
                        @Override
                        public void onResponse(HttpResponse data) {
                            Response r = new Response();
                            r.parse(data.data);
                            // An error response only shows a toast. The search panel stays visible
                            // so the user can try again.
                            if (r.isError()) {
                                try {
                                    Screen.toast(Globals.ctx, (String) r.getMessage(0).get("text"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                try {
                                    // The panels switch before the lists are read. If any of the
                                    // four keys below is missing, the form is already showing
                                    // while the rest of the setup is skipped by the outer catch.
                                    searchDetail.setVisibility(View.GONE);
                                    receiptDetail.setVisibility(View.VISIBLE);
                                    JSONObject jsonObject = r.getExtra();
                                    // These four lists feed the spinners. Purposes are filtered
                                    // per book by UNIT_CD, while payment modes and currencies are
                                    // shown whole.
                                    final JSONArray _donationPurpose = jsonObject.getJSONArray("donationPurpose");
                                    final JSONArray _bookList = jsonObject.getJSONArray("bookList");
                                    final JSONArray _paymentMode = jsonObject.getJSONArray("paymentMode");
                                    final JSONArray _currencyList = jsonObject.getJSONArray("currency");

                                    final LinearLayout docParm = findViewById(R.id.documentInfo);
                                    // INVISIBLE alone would keep the section's space. Forcing
                                    // height 0 as well collapses it until a non-cash payment mode
                                    // is picked.
                                    docParm.setVisibility(View.INVISIBLE);
                                    docParm.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                                    Spinner groupNameSpinner = findViewById(R.id.groupName);
                                    final Spinner purpose = findViewById(R.id.purpose);
                                    final Spinner paymentMode = findViewById(R.id.mode_of_payment);

                                    // Gender and currency spinners are filled below. The city
                                    // button opens CityMaster instead of taking typed text.
                                    final Spinner gender = findViewById(R.id.gender);
                                    final Spinner currency = findViewById(R.id.currency);
                                    final Button citySelect = findViewById(R.id.citySelect);
                                    // A one-element array lets the listeners replace the chosen
                                    // city while the variable stays final. It starts as an empty
                                    // object, so has("code") is false and submit reports "City is
                                    // required" until a city is picked.
                                    final JSONObject selectedCity[] = new JSONObject[]{new JSONObject()};
                                    // The amount is read from the groupDesc field and sent as
                                    // typed. Its only check is that it is not empty.
                                    final EditText amount = findViewById(R.id.groupDesc);

                                    final EditText name = findViewById(R.id.name);
                                    final EditText mobile = findViewById(R.id.mobile);
                                    final EditText email = findViewById(R.id.email);
                                    final EditText address = findViewById(R.id.address);
                                    final EditText city = findViewById(R.id.city);
                                    final EditText doc_number = findViewById(R.id.doc_number);
                                    final EditText doc_date = findViewById(R.id.doc_date);
                                    final EditText doc_place = findViewById(R.id.doc_place);
                                    final EditText pin_code = findViewById(R.id.pin_code);
                                    final EditText dob = findViewById(R.id.dob);

                                    // These three fields are disabled, so their text comes from
                                    // the date pickers and the city screen rather than from
                                    // typing.
                                    dob.setEnabled(false);
                                    city.setEnabled(false);
                                    doc_date.setEnabled(false);

                                    // The book and purpose collections are created once per form
                                    // build and captured by the listeners and the submit handler.
                                    // Submit sends the .value of the entry at each spinner's
                                    // position.
                                    final KeyValueCollection bookList = new KeyValueCollection(Globals.ctx);
                                    final KeyValueCollection purposeList = new KeyValueCollection(Globals.ctx);
                                    bookList.fromJsonArray(_bookList, "NAME", "CODE");
                                    // The spinner's positions follow the order of bookList, and
                                    // the filter below uses the same position to index _bookList.
                                    groupNameSpinner.setAdapter(bookList.getArrayAdapter());
                                    // A final alias of the book spinner, so the submit listener
                                    // can capture it.
                                    final Spinner bookNo = groupNameSpinner;
                                    // Picking a book rebuilds the purpose spinner with only the
                                    // purposes that share that book's UNIT_CD.
                                    groupNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            JSONArray newArray = new JSONArray();
                                            try {
                                                for (int j = 0; j < _donationPurpose.length(); j++) {
                                                    // Uses the spinner position i as an index into
                                                    // _bookList, which works only while the adapter
                                                    // keeps the array's order. Example: if book 1 has
                                                    // UNIT_CD X and the purposes hold X, Y, X, the new
                                                    // list has the first and third purpose.
                                                    if (_donationPurpose.getJSONObject(j).getString("UNIT_CD").equals(_bookList.getJSONObject(i).getString("UNIT_CD"))) {
                                                        newArray.put(_donationPurpose.getJSONObject(j));
                                                    }
                                                }
                                                // The same purposeList object is refilled here and
                                                // given a new adapter. It is the object submit
                                                // reads, so the purpose sent comes from whatever
                                                // this call last loaded.
                                                purposeList.fromJsonArray(newArray, "NAME", "CODE");
                                                purpose.setAdapter(purposeList.getArrayAdapter());
                                                // The purpose listener does nothing; the choice is
                                                // read only at submit.
                                                purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                                    }
                                                });
                                            } catch (JSONException ex) {
                                                // A purpose without UNIT_CD, or a book index outside
                                                // _bookList, ends the filter here, and the purpose
                                                // spinner keeps its previous adapter.
                                                ex.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                    // Fills the purposes for book 0 at once, so the purpose
                                    // spinner has content before any book-selection callback
                                    // arrives. With an empty book list, getJSONObject(0) throws
                                    // and the catch skips this. Submit then stops at the book
                                    // check, since the book spinner's position is -1.
                                    JSONArray newJsonArray = new JSONArray();
                                    try {
                                        for (int j = 0; j < _donationPurpose.length(); j++) {
                                            if (_donationPurpose.getJSONObject(j).getString("UNIT_CD").equals(_bookList.getJSONObject(0).getString("UNIT_CD"))) {
                                                newJsonArray.put(_donationPurpose.getJSONObject(j));
                                            }
                                        }
                                        purposeList.fromJsonArray(newJsonArray, "NAME", "CODE");
                                        purpose.setAdapter(purposeList.getArrayAdapter());
                                        purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> adapterView) {

                                            }
                                        });
                                    } catch (JSONException ex) {
                                        ex.printStackTrace();
                                    }


                                    // Payment modes come from the server, and the spinner position
                                    // indexes paymentModeList directly.
                                    final KeyValueCollection paymentModeList = new KeyValueCollection(Globals.ctx);
                                    paymentModeList.fromJsonArray(_paymentMode, "NAME", "CODE");
                                    paymentMode.setAdapter(paymentModeList.getArrayAdapter());
                                    paymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            // Only the value "CA" hides the document section;
                                            // every other mode shows it at wrap-content height so
                                            // the number, date and place can be filled. Switching
                                            // back to "CA" collapses it again but keeps the typed
                                            // values, and those are still sent at submit.
                                            if (!paymentModeList.get(i).value.equals("CA")) {
                                                docParm.setVisibility(View.VISIBLE);
                                                docParm.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                            } else {
                                                docParm.setVisibility(View.INVISIBLE);
                                                docParm.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {
                                        }
                                    });

                                    // Gender choices are fixed here rather than loaded. The
                                    // spinner always has these three entries, so the position read
                                    // at submit falls inside genderList.
                                    final KeyValueCollection genderList = new KeyValueCollection(Globals.ctx);
                                    genderList.addItem("Male", "M");
                                    genderList.addItem("Female", "F");
                                    genderList.addItem("Other", "O");
                                    gender.setAdapter(genderList.getArrayAdapter());
                                    gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                            // Prints the shown label to standard output. The value
                                            // sent is read separately at submit.
                                            System.out.println(genderList.get(i).key);
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });

                                    // Currencies come from the server, and the spinner starts on
                                    // the entry whose value is INR.
                                    final KeyValueCollection currencyList = new KeyValueCollection(Globals.ctx);
                                    currencyList.fromJsonArray(_currencyList, "NAME", "CODE");
                                    currency.setAdapter(currencyList.getArrayAdapter());
                                    currency.setSelection(currencyList.getValuePosition("INR"));

                                    // Stores a callback in the shared Globals.callback slot and
                                    // opens CityMaster. When the callback runs,
                                    // Globals.selectedObject must hold name and state for the
                                    // shown text, and code for the submit check.
                                    citySelect.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Passing a null handler leaves the thread choice to
                                            // the ResultReceiver. Any later writer of
                                            // Globals.callback replaces this callback.
                                            Globals.callback = new ResultReceiver(null) {
                                                protected void onReceiveResult(int resultCode, Bundle resultData) {
                                                    // Keeps a reference to the shared object rather than
                                                    // a copy, so the city sent is whatever that object
                                                    // holds at submit time.
                                                    selectedCity[0] = Globals.selectedObject;
                                                    try {
                                                        // A missing name or state key throws and leaves the
                                                        // city text unchanged, even though selectedCity has
                                                        // already been replaced.
                                                        city.setText(selectedCity[0].getString("name") + ", " + selectedCity[0].getString("state"));
                                                    } catch (JSONException ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            };

                                            // A plain startActivity is used. The city result comes
                                            // back only through the callback stored above.
                                            Intent changeAddress = new Intent(Globals.ctx, CityMaster.class);
                                            startActivity(changeAddress);
                                        }
                                    });
                                    // Today's date is read once, when the form is built, and it is
                                    // the starting date for every picker opened from this form.
                                    final Calendar cldr = Calendar.getInstance();
                                    final int mYear = cldr.get(Calendar.YEAR);
                                    final int mMonth = cldr.get(Calendar.MONTH);
                                    final int mDay = cldr.get(Calendar.DAY_OF_MONTH);


                                    // The document-date field is disabled, so this button is the
                                    // only way to fill it.
                                    findViewById(R.id.docDateSelect).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DatePickerDialog datePickerDialog = new DatePickerDialog(New_Receipt.this,
                                                    new DatePickerDialog.OnDateSetListener() {

                                                        @Override
                                                        public void onDateSet(DatePicker view, int year,
                                                                              int monthOfYear, int dayOfMonth) {
                                                            // DatePicker months start at 0, so one is added.
                                                            // dayOfMonth 5 and monthOfYear 2 write 5-3 followed
                                                            // by a dash and the year, with no zero padding.
                                                            doc_date.setText(dayOfMonth + "-"
                                                                    + (monthOfYear + 1) + "-" + year);

                                                        }
                                                    }, mYear, mMonth, mDay);
                                            // Any exception from show() is printed, and the picker
                                            // simply does not appear.
                                            try {
                                                datePickerDialog.show();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    });
                                    // Works like the document-date picker, but for date of birth,
                                    // and writes the same day-month-year form.
                                    findViewById(R.id.dobSelect).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DatePickerDialog datePickerDialog = new DatePickerDialog(New_Receipt.this,
                                                    new DatePickerDialog.OnDateSetListener() {

                                                        @Override
                                                        public void onDateSet(DatePicker view, int year,
                                                                              int monthOfYear, int dayOfMonth) {
                                                            dob.setText(dayOfMonth + "-"
                                                                    + (monthOfYear + 1) + "-" + year);

                                                        }
                                                    }, mYear, mMonth, mDay);
                                            try {
                                                datePickerDialog.show();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    });


                                    // PAN is optional and is sent as typed, even when empty.
                                    final EditText pan = findViewById(R.id.pan);

                                    // Setting this listener replaces any earlier one, so only the
                                    // form built last is submitted.
                                    Button submitButton = findViewById(R.id.submitButton);
                                    submitButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Built before validation but executed only when every
                                            // check passes. Each click builds a new request.
                                            HttpRequest request = new HttpRequest(loader) {
                                                @Override
                                                public void onResponse(HttpResponse data) {
                                                    Response r = new Response();
                                                    r.parse(data.data);
                                                    try {
                                                        if (r.isError()) {
                                                            // The server's first message is shown for both
                                                            // outcomes. Only success closes the screen.
                                                            Screen.toast(Globals.ctx, (String) r.getMessage(0).get("text"));
                                                        } else {
                                                            Screen.toast(Globals.ctx, (String) r.getMessage(0).get("text"));
                                                            // Finishing on success leads to onStop, which
                                                            // refreshes Globals.resultDonation when it is set.
                                                            New_Receipt.this.finish();
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            };
                                            // The method is set even when validation fails, but
                                            // nothing is sent in that case.
                                            request.setMethod("POST");
                                            boolean error = false;
                                            try {
                                                // Checks run in a fixed order: name, mobile, amount,
                                                // address, city, PIN, book, purpose. Only the first missing
                                                // one is shown. Email, PAN, date of birth and the
                                                // document fields are not checked.
                                                if (name.getText().toString().isEmpty()) {
                                                    error = true;
                                                    Screen.toast(Globals.ctx, "Name is required");
                                                }
                                                if (mobile.getText().toString().isEmpty() && !error) {
                                                    error = true;
                                                    Screen.toast(Globals.ctx, "Mobile number is required");
                                                }

                                                if (amount.getText().toString().isEmpty() && !error) {
                                                    error = true;
                                                    Screen.toast(Globals.ctx, "Amount is required");
                                                }

                                                if (address.getText().toString().isEmpty() && !error) {
                                                    error = true;
                                                    Screen.toast(Globals.ctx, "Address is required");
                                                }
                                                // Checks the holder's code key, not the city text.
                                                // It passes only once the city screen has returned
                                                // an object with a code.
                                                if (!selectedCity[0].has("code") && !error) {
                                                    error = true;
                                                    Screen.toast(Globals.ctx, "City is required");
                                                }
                                                if (pin_code.getText().toString().isEmpty() && !error) {
                                                    error = true;
                                                    Screen.toast(Globals.ctx, "PIN Code is required");
                                                }
                                                // Position -1 means the book spinner has no entries,
                                                // as when bookList came back empty.
                                                if (bookNo.getSelectedItemPosition() == -1 && !error) {
                                                    error = true;
                                                    Screen.toast(Globals.ctx, "Please selecte receipt book page first");
                                                }
                                                // The chosen book's unit may have no donation purposes.
                                                if (purpose.getSelectedItemPosition() == -1 && !error) {
                                                    error = true;
                                                    Screen.toast(Globals.ctx, "Donation purpose is required");
                                                }
                                                // Parameters are added only after every check
                                                // passes. Any exception while reading them, such as
                                                // a JSONException from the city holder, is printed
                                                // by the catch and nothing is sent.
                                                if (!error) {
                                                    request.setParam("name", name.getText().toString());
                                                    request.setParam("mobile", mobile.getText().toString());
                                                    request.setParam("email", email.getText().toString());
                                                    request.setParam("address", address.getText().toString());
                                                    // Sends the city code, not the name and state shown
                                                    // in the field.
                                                    request.setParam("city", selectedCity[0].getString("code"));
                                                    request.setParam("pin_code", pin_code.getText().toString());
                                                    request.setParam("pan", pan.getText().toString());
                                                    // The amount goes out as raw text. No number parsing
                                                    // happens on this side.
                                                    request.setParam("amount", amount.getText().toString());
                                                    request.setParam("doc_number", doc_number.getText().toString());
                                                    request.setParam("doc_date", doc_date.getText().toString());
                                                    request.setParam("doc_place", doc_place.getText().toString());
                                                    request.setParam("dob", dob.getText().toString());
                                                    // Each spinner's position indexes its own
                                                    // collection, and the value, not the label, is what
                                                    // is sent.
                                                    request.setParam("gender", genderList.get(gender.getSelectedItemPosition()).value);
                                                    request.setParam("currency", currencyList.get(currency.getSelectedItemPosition()).value);
                                                    request.setParam("bookNo", bookList.get(bookNo.getSelectedItemPosition()).value);
                                                    request.setParam("purpose", purposeList.get(purpose.getSelectedItemPosition()).value);
                                                    request.setParam("paymentMode", paymentModeList.get(paymentMode.getSelectedItemPosition()).value);
                                                    // This path has no chosen profile, so profileId is
                                                    // sent empty.
                                                    request.setParam("profileId", "");
                                                    request.setParam("uid", Globals.user.uid);
                                                    request.setUrl(Globals.ApiEndPoint + "donationReceipt/donationRequest");
                                                    // Posts to the same endpoint the profile path uses.
                                                    // The two paths differ only in profileId and in how
                                                    // the fields were filled.
                                                    request.execute();
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                    });


                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    };
                    // Only the uid is sent; nothing typed in the search panel is used on this
                    // path.
                    request.setParam("uid", Globals.user.uid);
                    request.setMethod("POST");
                    request.setUrl(Globals.ApiEndPoint + "donationReceipt/getFormDetail");
                    request.execute();
                } else {
                    // Unticked means searching profiles by the typed mobile, email and OTP, then
                    // letting the user pick one.
                    HttpRequest request21 = new HttpRequest(loader) {
                        @Override
                        public void onResponse(HttpResponse data) {
                            Response r = new Response();
                            r.parse(data.data);
                            // A failed search only shows a toast and leaves the search panel in
                            // place.
                            if (r.isError()) {
                                try {
                                    Screen.toast(Globals.ctx, (String) r.getMessage(0).get("text"));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject jsonObject = r.getExtra();
                                    // The response carries the same four lists as getFormDetail,
                                    // plus a profiles object whose list array holds the matches. A
                                    // missing key jumps to the catch and no screen opens.
                                    JSONObject profileData = jsonObject.getJSONObject("profiles");
                                    final JSONArray _donationPurpose = jsonObject.getJSONArray("donationPurpose");
                                    final JSONArray _bookList = jsonObject.getJSONArray("bookList");
                                    final JSONArray _paymentMode = jsonObject.getJSONArray("paymentMode");
                                    final JSONArray _currencyList = jsonObject.getJSONArray("currency");
                                    // These matches are the only profiles findProfileById searches
                                    // later, so a selection must come from this array.
                                    final JSONArray profiles = profileData.getJSONArray("list");
                                    // With an empty list nothing happens: no screen opens and no
                                    // message is shown.
                                    if (profiles.length() >= 1) {
                                        // The matches are handed over through Globals.jsonArray.
                                        // The same array is also captured here for findProfileById
                                        // later.
                                        Globals.jsonArray = profiles;
                                        Intent intent2 = new Intent(Globals.ctx, profile_selection.class);
                                        // The OTP text travels with the intent as requestId,
                                        // together with setProfile set to false.
                                        intent2.putExtra("requestId", otp.getText().toString());
                                        intent2.putExtra("setProfile", false);
                                        try {
                                            // Resets selectedProfile in the shared object before
                                            // the selection screen runs. If selectedObject holds
                                            // no object, the put fails outside this catch.
                                            Globals.selectedObject.put("selectedProfile", "");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Runs once a profile has been picked on the selection screen
                                        Globals.callback = new ResultReceiver(null) {
                                            @Override
                                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                                // Captures the shared object for the submit handler
                                                // below, which later sends its selectedProfile as
                                                // profileId.
                                                JSONObject selectedPorfile = Globals.selectedObject;
                                                // Builds the receipt form as the no-contact branch
                                                // does, with its own collections and city holder.
                                                // Here the date pickers are bound to the text
                                                // fields, and the docDateSelect and dobSelect
                                                // buttons are bound only once personal info arrives.
                                                // A change to the form must be made in both places.
                                                final LinearLayout docParm = findViewById(R.id.documentInfo);
                                                docParm.setVisibility(View.INVISIBLE);
                                                docParm.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                                                Spinner groupNameSpinner = findViewById(R.id.groupName);
                                                final Spinner purpose = findViewById(R.id.purpose);
                                                final Spinner paymentMode = findViewById(R.id.mode_of_payment);

                                                final Spinner gender = findViewById(R.id.gender);
                                                final Spinner currency = findViewById(R.id.currency);
                                                final Button citySelect = findViewById(R.id.citySelect);
                                                final JSONObject selectedCity[] = new JSONObject[]{new JSONObject()};
                                                final EditText amount = findViewById(R.id.groupDesc);

                                                final EditText name = findViewById(R.id.name);
                                                final EditText mobile = findViewById(R.id.mobile);
                                                final EditText email = findViewById(R.id.email);
                                                final EditText address = findViewById(R.id.address);
                                                final EditText city = findViewById(R.id.city);
                                                final EditText doc_number = findViewById(R.id.doc_number);
                                                final EditText doc_date = findViewById(R.id.doc_date);
                                                final EditText doc_place = findViewById(R.id.doc_place);
                                                final EditText pin_code = findViewById(R.id.pin_code);
                                                final EditText dob = findViewById(R.id.dob);
                                                // Disabled as in the other form, so the city and
                                                // dates come from the pickers or from the profile
                                                // prefill.
                                                dob.setEnabled(false);
                                                city.setEnabled(false);
                                                doc_date.setEnabled(false);

                                                final KeyValueCollection bookList = new KeyValueCollection(Globals.ctx);
                                                final KeyValueCollection purposeList = new KeyValueCollection(Globals.ctx);
                                                bookList.fromJsonArray(_bookList, "NAME", "CODE");
                                                groupNameSpinner.setAdapter(bookList.getArrayAdapter());
                                                // Applies the same book-to-purpose filtering as the
                                                // no-contact form, matching on UNIT_CD by spinner
                                                // position.
                                                groupNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                        JSONArray newArray = new JSONArray();
                                                        try {
                                                            for (int j = 0; j < _donationPurpose.length(); j++) {
                                                                if (_donationPurpose.getJSONObject(j).getString("UNIT_CD").equals(_bookList.getJSONObject(i).getString("UNIT_CD"))) {
                                                                    newArray.put(_donationPurpose.getJSONObject(j));
                                                                }
                                                            }
                                                            purposeList.fromJsonArray(newArray, "NAME", "CODE");
                                                            purpose.setAdapter(purposeList.getArrayAdapter());
                                                            purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                                @Override
                                                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                                                }

                                                                @Override
                                                                public void onNothingSelected(AdapterView<?> adapterView) {

                                                                }
                                                            });
                                                        } catch (JSONException ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                                    }
                                                });
                                                // Fills the purposes for book 0 up front. An empty
                                                // book list throws here, is caught, and leaves the
                                                // purpose spinner as it was.
                                                JSONArray newJsonArray = new JSONArray();
                                                // Aliased after the book listener is set but before
                                                // the submit listener captures it.
                                                final Spinner bookNo = groupNameSpinner;
                                                try {
                                                    for (int j = 0; j < _donationPurpose.length(); j++) {
                                                        if (_donationPurpose.getJSONObject(j).getString("UNIT_CD").equals(_bookList.getJSONObject(0).getString("UNIT_CD"))) {
                                                            newJsonArray.put(_donationPurpose.getJSONObject(j));
                                                        }
                                                    }
                                                    purposeList.fromJsonArray(newJsonArray, "NAME", "CODE");
                                                    purpose.setAdapter(purposeList.getArrayAdapter());
                                                    purpose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                        @Override
                                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                                        }

                                                        @Override
                                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                                        }
                                                    });
                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }


                                                final KeyValueCollection paymentModeList = new KeyValueCollection(Globals.ctx);
                                                paymentModeList.fromJsonArray(_paymentMode, "NAME", "CODE");
                                                paymentMode.setAdapter(paymentModeList.getArrayAdapter());
                                                paymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                        // Same rule as the other form: "CA" collapses the
                                                        // document section, and any other value shows it at
                                                        // wrap-content height.
                                                        if (!paymentModeList.get(i).value.equals("CA")) {
                                                            docParm.setVisibility(View.VISIBLE);
                                                            docParm.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                        } else {
                                                            docParm.setVisibility(View.INVISIBLE);
                                                            docParm.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                                                        }
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {
                                                    }
                                                });

                                                // These values must match what the profile's GENDER
                                                // attribute uses, since the prefill looks up the
                                                // position by value.
                                                final KeyValueCollection genderList = new KeyValueCollection(Globals.ctx);
                                                genderList.addItem("Male", "M");
                                                genderList.addItem("Female", "F");
                                                genderList.addItem("Other", "O");
                                                gender.setAdapter(genderList.getArrayAdapter());
                                                gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                        System.out.println(genderList.get(i).key);
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                                    }
                                                });

                                                // The currency defaults to INR here too. A profile
                                                // prefill does not change it.
                                                final KeyValueCollection currencyList = new KeyValueCollection(Globals.ctx);
                                                currencyList.fromJsonArray(_currencyList, "NAME", "CODE");
                                                currency.setAdapter(currencyList.getArrayAdapter());
                                                currency.setSelection(currencyList.getValuePosition("INR"));

                                                // City picking works as in the other form but writes
                                                // into this build's selectedCity. The profile
                                                // prefill may already have set that holder.
                                                citySelect.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Globals.callback = new ResultReceiver(null) {
                                                            protected void onReceiveResult(int resultCode, Bundle resultData) {
                                                                selectedCity[0] = Globals.selectedObject;
                                                                try {
                                                                    city.setText(selectedCity[0].getString("name") + ", " + selectedCity[0].getString("state"));
                                                                } catch (JSONException ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                            }
                                                        };

                                                        Intent changeAddress = new Intent(Globals.ctx, CityMaster.class);
                                                        startActivity(changeAddress);
                                                    }
                                                });
                                                // Today's date is captured once, as the starting
                                                // date for the pickers bound in this callback and in
                                                // the personal-info response.
                                                final Calendar cldr = Calendar.getInstance();
                                                final int mYear = cldr.get(Calendar.YEAR);
                                                final int mMonth = cldr.get(Calendar.MONTH);
                                                final int mDay = cldr.get(Calendar.DAY_OF_MONTH);


                                                // Binds the picker to the document-date field
                                                // itself. The docDateSelect button gets its own
                                                // listener in the personal-info response.
                                                doc_date.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DatePickerDialog datePickerDialog = new DatePickerDialog(New_Receipt.this,
                                                                new DatePickerDialog.OnDateSetListener() {

                                                                    @Override
                                                                    public void onDateSet(DatePicker view, int year,
                                                                                          int monthOfYear, int dayOfMonth) {
                                                                        doc_date.setText(dayOfMonth + "-"
                                                                                + (monthOfYear + 1) + "-" + year);

                                                                    }
                                                                }, mYear, mMonth, mDay);
                                                        try {
                                                            datePickerDialog.show();
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                });
                                                // Binds the date-of-birth picker to the field. The
                                                // dobSelect button is bound later, alongside the
                                                // document-date button.
                                                dob.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        DatePickerDialog datePickerDialog = new DatePickerDialog(New_Receipt.this,
                                                                new DatePickerDialog.OnDateSetListener() {

                                                                    @Override
                                                                    public void onDateSet(DatePicker view, int year,
                                                                                          int monthOfYear, int dayOfMonth) {
                                                                        dob.setText(dayOfMonth + "-"
                                                                                + (monthOfYear + 1) + "-" + year);

                                                                    }
                                                                }, mYear, mMonth, mDay);
                                                        try {
                                                            datePickerDialog.show();
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                });


                                                final EditText pan = findViewById(R.id.pan);


                                                // Fetches the personal details of the chosen
                                                // profile, and its response switches to the form and
                                                // prefills it. It is sent from the end of this
                                                // callback.
                                                HttpRequest request21 = new HttpRequest(loader) {
                                                    @Override
                                                    public void onResponse(HttpResponse data) {
                                                        try {
                                                            Response r = new Response();
                                                            JSONObject profile;
                                                            r.parse(data.data);
                                                            // AWGPProfile parses the response's extra object.
                                                            // Its events and attributes supply the date of
                                                            // birth, PAN and gender used below.
                                                            AWGPProfile awgpProfile = new AWGPProfile();
                                                            awgpProfile.parse(r.getExtra());
                                                            // Hides the search with INVISIBLE plus zero height
                                                            // and gives the form wrap-content height, so only
                                                            // the form takes space.
                                                            searchDetail.setVisibility(View.INVISIBLE);
                                                            searchDetail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

                                                            receiptDetail.setVisibility(View.VISIBLE);
                                                            receiptDetail.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                                            // Date.getYear counts from 1900 and getMonth from 0.
                                                            // A year field of 90, month 0 and date 7 therefore
                                                            // write 7-1-1990.
                                                            Date DOB = awgpProfile.getEvent("DOB");
                                                            if (DOB != null) {
                                                                int year = 1900 + DOB.getYear();
                                                                int month = DOB.getMonth();
                                                                int date = DOB.getDate();
                                                                dob.setText(date + "-" + (month + 1) + "-" + year);
                                                            }

                                                            // The date buttons are bound only here, once
                                                            // personal info has arrived. Before that, pressing
                                                            // them runs whatever listener they last had.
                                                            Button setDoc = findViewById(R.id.docDateSelect);
                                                            setDoc.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    DatePickerDialog datePickerDialog = new DatePickerDialog(New_Receipt.this,
                                                                            new DatePickerDialog.OnDateSetListener() {

                                                                                @Override
                                                                                public void onDateSet(DatePicker view, int year,
                                                                                                      int monthOfYear, int dayOfMonth) {
                                                                                    doc_date.setText(dayOfMonth + "-"
                                                                                            + (monthOfYear + 1) + "-" + year);

                                                                                }
                                                                            }, mYear, mMonth, mDay);
                                                                    try {
                                                                        datePickerDialog.show();
                                                                    } catch (Exception ex2) {
                                                                        ex2.printStackTrace();
                                                                    }
                                                                }
                                                            });
                                                            Button dobSelect = findViewById(R.id.dobSelect);
                                                            dobSelect.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    DatePickerDialog datePickerDialog = new DatePickerDialog(New_Receipt.this,
                                                                            new DatePickerDialog.OnDateSetListener() {

                                                                                @Override
                                                                                public void onDateSet(DatePicker view, int year,
                                                                                                      int monthOfYear, int dayOfMonth) {
                                                                                    dob.setText(dayOfMonth + "-"
                                                                                            + (monthOfYear + 1) + "-" + year);

                                                                                }
                                                                            }, mYear, mMonth, mDay);
                                                                    try {
                                                                        datePickerDialog.show();
                                                                    } catch (Exception ex2) {
                                                                        ex2.printStackTrace();
                                                                    }
                                                                }
                                                            });

                                                            // A selection of "0" keeps the form blank apart from
                                                            // the date of birth already written. Any other id is
                                                            // looked up among the searched profiles and fills
                                                            // the contact fields.
                                                            if (!selectedPorfile.getString("selectedProfile").equals("0")) {
                                                                // Looks the id up in the list from listByContact,
                                                                // matching on ID.
                                                                profile = findProfileById(profiles, selectedPorfile.getString("selectedProfile"));
                                                                // Name, mobile and email are copied even when they
                                                                // hold the text "null"; only address and PIN are
                                                                // filtered below.
                                                                name.setText(profile.getString("NAME"));
                                                                mobile.setText(profile.getString("MOBILE"));
                                                                email.setText(profile.getString("EMAIL"));
                                                                // org.json returns the text "null" for a JSON null,
                                                                // so that string is skipped to keep the field empty.
                                                                if (!profile.getString("ADDRESS").equals("null")) {
                                                                    address.setText(profile.getString("ADDRESS"));
                                                                }
                                                                // A fresh holder with only the profile's city code
                                                                // passes the submit city check without opening the
                                                                // city screen. The name goes straight into the text
                                                                // field.
                                                                selectedCity[0] = new JSONObject();
                                                                selectedCity[0].put("code", profile.getString("CITYCODE"));
                                                                city.setText(profile.getString("CITYNAME"));
                                                                if (!profile.getString("PIN_CODE").equals("null")) {
                                                                    pin_code.setText(profile.getString("PIN_CODE"));
                                                                }

                                                                // PAN and gender come from the parsed personal info,
                                                                // not from the search list.
                                                                pan.setText(awgpProfile.getAttrib("PAN"));
                                                                String gen = awgpProfile.getAttrib("GENDER");
                                                                if (gen != null) {
                                                                    // Selects the gender entry whose value equals the
                                                                    // attribute; for example, F selects Female at
                                                                    // position 1.
                                                                    gender.setSelection(genderList.getValuePosition(gen));
                                                                }
                                                                Date DOD = awgpProfile.getEvent("dob");

                                                            }
                                                        } catch (JSONException ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                };
                                                // Replaces the submit listener with one that uses
                                                // this build's fields and sends the chosen profile.
                                                Button submitButton = findViewById(R.id.submitButton);
                                                submitButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Finishes the screen on success, exactly as the
                                                        // no-contact submit does.
                                                        HttpRequest request = new HttpRequest(loader) {
                                                            @Override
                                                            public void onResponse(HttpResponse data) {
                                                                Response r = new Response();
                                                                r.parse(data.data);
                                                                try {
                                                                    if (r.isError()) {
                                                                        Screen.toast(Globals.ctx, (String) r.getMessage(0).get("text"));
                                                                    } else {
                                                                        Screen.toast(Globals.ctx, (String) r.getMessage(0).get("text"));
                                                                        New_Receipt.this.finish();
                                                                    }
                                                                } catch (Exception ex) {
                                                                    ex.printStackTrace();
                                                                }
                                                            }
                                                        };
                                                        request.setMethod("POST");
                                                        boolean error = false;
                                                        try {
                                                            // These checks match the no-contact form in order.
                                                            // After a full prefill, name, mobile, address, city
                                                            // and PIN are already filled and only amount is left
                                                            // to type. A profile whose address or PIN was null
                                                            // leaves those empty too.
                                                            if (name.getText().toString().isEmpty()) {
                                                                error = true;
                                                                Screen.toast(Globals.ctx, "Name is required");
                                                            }
                                                            if (mobile.getText().toString().isEmpty() && !error) {
                                                                error = true;
                                                                Screen.toast(Globals.ctx, "Mobile number is required");
                                                            }

                                                            if (amount.getText().toString().isEmpty() && !error) {
                                                                error = true;
                                                                Screen.toast(Globals.ctx, "Amount is required");
                                                            }

                                                            if (address.getText().toString().isEmpty() && !error) {
                                                                error = true;
                                                                Screen.toast(Globals.ctx, "Address is required");
                                                            }
                                                            if (!selectedCity[0].has("code") && !error) {
                                                                error = true;
                                                                Screen.toast(Globals.ctx, "City is required");
                                                            }
                                                            if (pin_code.getText().toString().isEmpty() && !error) {
                                                                error = true;
                                                                Screen.toast(Globals.ctx, "PIN Code is required");
                                                            }
                                                            if (bookNo.getSelectedItemPosition() == -1 && !error) {
                                                                error = true;
                                                                Screen.toast(Globals.ctx, "Please selecte receipt book page first");
                                                            }
                                                            // The chosen book's unit may have no donation purposes.
                                                            if (purpose.getSelectedItemPosition() == -1 && !error) {
                                                                error = true;
                                                                Screen.toast(Globals.ctx, "Donation purpose is required");
                                                            }
                                                            if (!error) {
                                                                request.setParam("name", name.getText().toString());
                                                                request.setParam("mobile", mobile.getText().toString());
                                                                request.setParam("email", email.getText().toString());
                                                                request.setParam("address", address.getText().toString());
                                                                request.setParam("city", selectedCity[0].getString("code"));
                                                                request.setParam("pin_code", pin_code.getText().toString());
                                                                request.setParam("pan", pan.getText().toString());
                                                                request.setParam("amount", amount.getText().toString());
                                                                request.setParam("doc_number", doc_number.getText().toString());
                                                                request.setParam("doc_date", doc_date.getText().toString());
                                                                request.setParam("doc_place", doc_place.getText().toString());
                                                                request.setParam("dob", dob.getText().toString());
                                                                request.setParam("gender", genderList.get(gender.getSelectedItemPosition()).value);
                                                                request.setParam("currency", currencyList.get(currency.getSelectedItemPosition()).value);
                                                                request.setParam("bookNo", bookList.get(bookNo.getSelectedItemPosition()).value);
                                                                request.setParam("purpose", purposeList.get(purpose.getSelectedItemPosition()).value);
                                                                request.setParam("paymentMode", paymentModeList.get(paymentMode.getSelectedItemPosition()).value);
                                                                // Sends the picked profile id as stored in the
                                                                // shared object, including "0" when that is what the
                                                                // selection screen left there.
                                                                request.setParam("profileId", selectedPorfile.getString("selectedProfile"));
                                                                request.setParam("uid", Globals.user.uid);
                                                                request.setUrl(Globals.ApiEndPoint + "donationReceipt/donationRequest");
                                                                request.execute();
                                                            }
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                });
                                                try {
                                                    // The personal-info request is sent only when this
                                                    // check passes, and Globals.callback is cleared
                                                    // right after sending. Until that response arrives
                                                    // the form stays hidden behind the search panel,
                                                    // because only that response switches the panels.
                                                    if (selectedPorfile.getString("selectedProfile") != "") {

                                                        request21.setMethod("POST");
                                                        request21.setParam("profileId", selectedPorfile.getString("selectedProfile"));
                                                        request21.setUrl(Globals.ApiEndPoint + "profile/profilePersonalInfo");
                                                        request21.execute();
                                                        Globals.callback = null;
                                                    }
                                                } catch (JSONException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }

                                        };

                                        // Request code 1. This class receives the choice through
                                        // the Globals.callback set above.
                                        startActivityForResult(intent2, 1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    // The search sends both contact fields, the uid and the OTP text together.
                    request21.setParam("mobile", mobileSearch.getText().toString());
                    request21.setParam("email", emailSearch.getText().toString());
                    request21.setParam("uid", Globals.user.uid);
                    request21.setParam("otp", otp.getText().toString());
                    request21.setMethod("POST");
                    request21.setUrl(Globals.ApiEndPoint + "profile/listByContact");
                    request21.execute();
                }
            }
        });
    }

    /**
     * Scans in order for the first object whose ID string equals id, returning null when none
     * matches. Example: with ids 4, 9, 9 and id 9, the second object is returned.
     */
    public JSONObject findProfileById(JSONArray array, String id) {
        JSONObject profile;
        try {
            for (int i = 0; i < array.length(); i++) {
                profile = array.getJSONObject(i);
                if (profile.getString("ID").equals(id)) {
                    return profile;
                }
            }
        } catch (Exception ex) {
            // Any exception, such as an element without ID, ends the scan with null even if a
            // later element would match.
            return null;
        }
        return null;
    }

    /**
     * Reports permission results as toasts. Request code 100 is the camera, and 101 matches both
     * later switches, so it shows a write toast followed by a read toast. Other codes show
     * nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only the first result is read, so a request covering several permissions reports
                // just the first one.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                }
        }
        switch (requestCode) {
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "external storage writing permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "external storage writing permission denied", Toast.LENGTH_LONG).show();
                }
        }
        // Matches the same code as the switch above. A result for 101 therefore yields two toasts,
        // both based on grantResults[0].
        switch (requestCode) {
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "external storage reading permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "external storage reading permission denied", Toast.LENGTH_LONG).show();
                }
        }
    }
}
