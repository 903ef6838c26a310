/*
 * Runs a two-step sign-up screen. The OTP button posts the full name, contact and password to the
 * signup URL and, on success, shows the otp field. The submit button posts the same three values
 * plus the OTP to the submit_request URL; on success it stores the returned list in
 * Globals.jsonArray and moves on to profile_selection. Both requests share one Preloader and
 * report through toasts on Globals.ctx. The submit button is made visible at creation, so nothing
 * here requires the OTP request to come first.
 */
package in.caltetor.apps.awgpparijans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONObject;

public class user_signup extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signup);

        // Created once and handed to each HttpRequest, so both flows use the same Preloader
        // instance.
        Preloader preloader = new Preloader(this);
        Button otpButton = findViewById(R.id.getOtpButton);
        otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Views are looked up on each click, so the text sent is whatever they hold at
                // that moment. The full name comes from the view with id pin and the password from
                // retypePin.
                TextView name = findViewById(R.id.pin);
                TextView password = findViewById(R.id.retypePin);
                TextView contact = findViewById(R.id.contact);

                HttpRequest httpRequest = new HttpRequest(preloader) {
                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        // A transport-level failure is logged and reported without parsing the
                        // body.
                        if(httpResponse.isError()){
                            httpResponse.logMessage();
                            Screen.toast(Globals.ctx,"Server error");
                        }
                        else{
                            // The body is parsed into a Response. An application-level error
                            // carries its text in the first message's "text" entry.
                            Response loginResponse = new Response();
                            loginResponse.parse(httpResponse.data);
                            try {
                                if (loginResponse.isError()) {
                                    // Shows the text of the first server message. If that text is
                                    // absent or not a String, "Server error" is shown instead.
                                    Screen.toast(Globals.ctx, (String) loginResponse.getMessage(0).get("text"));
                                }
                                else{
                                    Screen.toast(Globals.ctx,"OTP Send");
                                    EditText otp = user_signup.this.findViewById(R.id.otp);
                                    // Shows the otp field. The submit handler reads that field
                                    // whether or not it is visible.
                                    otp.setVisibility(View.VISIBLE);

                                }
                            }
                            catch (Exception ex){
                                // Any exception thrown while reading the parsed reply ends in the
                                // same generic toast as a transport failure.
                                Screen.toast(Globals.ctx,"Server error");
                            }
                        }
                    }
                };
                // Parameters are set after the callback is defined; execute sends them all in one
                // POST to the signup URL.
                httpRequest.setMethod("POST");
                httpRequest.setParam("fullname",name.getText().toString());
                httpRequest.setParam("contact",contact.getText().toString());
                httpRequest.setParam("password",password.getText().toString());
                httpRequest.setUrl("https://api.app-backend.example/app/api/user/signup");
                httpRequest.execute();
            }
        });

        Button submitButton = findViewById(R.id.submitButton);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView name = findViewById(R.id.pin);
                TextView password = findViewById(R.id.retypePin);
                TextView contact = findViewById(R.id.contact);
                // otp is read even if the field is still hidden; in that case its current text,
                // possibly empty, is sent.
                TextView otp = findViewById(R.id.otp);

                HttpRequest httpRequest = new HttpRequest(preloader) {
                    @Override
                    public void onResponse(HttpResponse httpResponse) {
                        if(httpResponse.isError()){
                            httpResponse.logMessage();
                            Screen.toast(Globals.ctx,"Server error");
                            // Returning here keeps the parsing below from running on a failed
                            // response.
                            return;
                        }
                        Response loginResponse = new Response();
                        loginResponse.parse(httpResponse.data);
                        try {
                            if (loginResponse.isError()) {
                                Screen.toast(Globals.ctx,(String) loginResponse.getMessage(0).get("text"));
                            }
                            else{
                                // Globals.callback is cleared, and Globals.jsonArray is replaced
                                // with the reply's extra.list, before the next screen starts.
                                Globals.callback = null;
                                JSONObject extra = loginResponse.getExtra();
                                Globals.jsonArray = extra.getJSONArray("list");
                                Intent intent = new Intent(Globals.ctx,profile_selection.class);
                                intent.putExtra("setProfile",true);
                                // getJSONObject and getString throw JSONException when request or
                                // requestId is missing. That skips the navigation below.
                                intent.putExtra("requestId",extra.getJSONObject("request").getString("requestId"));
                                // These extras are read from the views when the reply arrives, not
                                // when the request was sent. username carries the contact text and
                                // pin carries the password text.
                                intent.putExtra("fullname",name.getText().toString());
                                intent.putExtra("username",contact.getText().toString());
                                intent.putExtra("pin",password.getText().toString());
                                // finish only marks this activity for closing, so startActivity on
                                // the next line still launches profile_selection, and this screen
                                // is not left behind for back navigation.
                                user_signup.this.finish();
                                user_signup.this.startActivity(intent);
                            }
                        }
                        catch (Exception ex){
                            // Every failure of a reply that arrived lands here. The user sees no
                            // message and stays on this screen.
                            System.out.println(ex.getMessage());
                        }
                    }
                };
                httpRequest.setMethod("POST");
                // Sent as otp, fullname, password and contact in one POST to the submit_request
                // URL.
                httpRequest.setParam("otp",otp.getText().toString());
                httpRequest.setParam("fullname",name.getText().toString());
                httpRequest.setParam("password",password.getText().toString());
                httpRequest.setParam("contact",contact.getText().toString());
                httpRequest.setUrl("https://api.app-backend.example/app/api/user/submit_request");
                httpRequest.execute();
            }
        });
    }
}
