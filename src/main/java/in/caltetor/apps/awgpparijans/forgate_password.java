/*
 * Resets a forgotten password in two steps. The OTP button posts the contact field to
 * getOtpForgatePassword; the submit button posts the contact, the entered code and the retypePin
 * field as password to resetPassword. Both requests take the Preloader and report through a toast:
 * the first server message text on error, a fixed text on success, or "Server error" if reading
 * the response throws. Only a successful reset finishes the activity.
 */
package in.caltetor.apps.awgpparijans;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

public class forgate_password extends AppCompatActivity {
    Preloader pl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgate_password);
        pl = new Preloader(this);

        Button b = (Button) findViewById(R.id.getOtpButton);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so the text sent is whatever is in the field when the button
                // is pressed.
                EditText ct = (EditText)findViewById(R.id.contact);
                HttpRequest req = new HttpRequest(pl) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        System.out.println(response.data);
                        try{
                            Response res = new Response();
                            res.parse(response.data);
                            if(res.isError()) {
                                // Any exception while reading this message falls through to the
                                // "Server error" toast.
                                Screen.toast(Globals.ctx, res.getMessage(0).getString("text"));
                            }else{
                                Screen.toast(Globals.ctx, "OTP sent to provided contact");
                            }
                        }catch (Exception ex) {
                            Screen.toast(Globals.ctx, "Server error");
                        }

                    }
                };

                req.setMethod("POST");
                req.setParam("contact", ct.getText().toString());
                req.setUrl("https://api.service-host.example/member_app/api/user/getOtpForgatePassword");
                req.execute();
            }
        });

        Button s = (Button) findViewById(R.id.submitButton);
        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpRequest req = new HttpRequest(pl) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        try{
                            Response res = new Response();
                            res.parse(response.data);
                            if(res.isError()) {
                                Screen.toast(Globals.ctx, res.getMessage(0).getString("text"));
                            }else{
                                Screen.toast(Globals.ctx, "Password has changed");
                                // Closes the reset screen only after the server confirms; on error
                                // the fields stay filled for another try.
                                forgate_password.this.finish();
                            }
                        }catch (Exception ex) {
                            Screen.toast(Globals.ctx, "Server error");
                        }

                    }
                };
                // The contact is read again here, so a change made after requesting the OTP is the
                // one sent with the code.
                EditText ct = (EditText)findViewById(R.id.contact);
                EditText ot = (EditText)findViewById(R.id.otp);
                // Only the retypePin field is read; its text is sent as the password parameter.
                EditText pwd = (EditText)findViewById(R.id.retypePin);
                req.setMethod("POST");
                req.setParam("contact", ct.getText().toString());
                req.setParam("code", ot.getText().toString());
                req.setParam("password", pwd.getText().toString());
                req.setUrl("https://api.service-host.example/member_app/api/user/resetPassword");
                req.execute();
            }
        });

    }
}
