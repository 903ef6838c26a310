/*
 * Confirms control of a registration's contact number by OTP before the registration can be
 * edited. The starting intent must carry "id", "type" and "mobile"; the number is shown, and the
 * send button posts the id as "rid" to the OTP endpoint, revealing the OTP entry only on success.
 * The confirm button posts the id and the typed code for verification, and on success opens
 * Event_Member_Registration with the same id and type and finishes this screen so Back does not
 * return here. Both requests share one Preloader.
 */
package in.caltetor.apps.awgpparijans.screens.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONException;

public class ContactConfirmation extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous listeners and request handlers can start new screens
     * from it.
     */
    AppCompatActivity ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        setContentView(R.layout.activity_contact_confirmation);
        LinearLayout otpWindow = findViewById(R.id.otpWindow);
        // The OTP entry stays hidden until the send request succeeds.
        otpWindow.setVisibility(View.GONE);

        // getExtras returns null when the intent has no extras, so starting this screen without
        // them throws here.
        Bundle extras = getIntent().getExtras();
        String id = extras.getString("id");
        String type = extras.getString("type");
        String contactToRaiseRequest = extras.getString("mobile");

        TextView contact = findViewById(R.id.contact);
        contact.setText(contactToRaiseRequest);

        Preloader pl = new Preloader(this);

        Button sendOtp = findViewById(R.id.sendOtp);
        sendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            HttpRequest request = new HttpRequest(pl) {
                @Override
                public void onResponse(HttpResponse httpResponse) throws JSONException {
                    Response res = new Response();
                    res.parse(httpResponse.data);
                    // An error shows the server's first message and keeps the OTP entry hidden.
                    if(res.isError()){
                        Screen.toast(Globals.ctx, res.getMessageText(0));
                        return;
                    }
                    LinearLayout otpWindow = findViewById(R.id.otpWindow);
                    otpWindow.setVisibility(View.VISIBLE);
                    Screen.toast(Globals.ctx, "OTP Sent to provided contact");
                }
            };
            request.setParam("rid", String.valueOf(id));
            request.setUrl(Globals.ApiEndPoint+"event/getOptForEdit");
            // The request runs asynchronously; its response handler, not this click handler,
            // decides what the user sees next.
            request.execute();

            }
        });

        Button confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpRequest request = new HttpRequest(pl){
                    @Override
                    public void onResponse(HttpResponse s) throws JSONException {
                        Response res = new Response();
                        res.parse(s.data);
                        // A failed check leaves the user on this screen to try another code.
                        if(res.isError()){
                            Screen.toast(Globals.ctx, res.getMessageText(0));
                        } else {
                            Intent intent = new Intent(ctx, Event_Member_Registration.class);
                            intent.putExtra("id", String.valueOf(id));
                            intent.putExtra("type", type);
                            ctx.startActivity(intent);
                            finish();
                        }
                    }
                };
                // The code is read at click time, so whatever is typed when confirm is pressed is
                // sent, including an empty string.
                EditText otp = findViewById(R.id.otp);
                request.setUrl(Globals.ApiEndPoint+"event/otpVerify");
                request.setParam("rid", String.valueOf(id));
                request.setParam("otp", otp.getText().toString());
                request.execute();
            }
        });
    }
}
