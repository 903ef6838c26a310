/*
 * Acts on a single contact passed in the "contact" extra, through five buttons: call, SMS,
 * WhatsApp, WhatsApp Business and view. Each button posts the field's current text, an action name
 * and Globals.user.uid to contacts/contactAction2. Only if the reply is not an error does it use
 * the reply's extra string. That string is dialed, messaged or sent to WhatsApp, or, for view, it
 * replaces the field's text. The number the buttons act on therefore comes from the server's
 * reply, not from what is typed, and no request starts until a button is pressed.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.net.URLEncoder;

import org.json.JSONException;

public class Diler extends AppCompatActivity {

    /**
     * Request code sent with the CALL_PHONE permission request, so a permission-result callback
     * can tell which request it is answering.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diler);

        Bundle extras = getIntent().getExtras();
        // Only pre-fills the editable field. Every button sends the field's text at the moment it
        // is tapped, not this extra.
        String num = extras.getString("contact");

        Button call = (Button) findViewById(R.id.call);
        Button sms = (Button) findViewById(R.id.sms);
        Button whatsapp = (Button) findViewById(R.id.whatsapp);
        Button whatsapp4b = (Button) findViewById(R.id.whatsapp4b);
        Button viewContact = (Button) findViewById(R.id.viewContact);
        EditText contact = (EditText) findViewById(R.id.contact);
        contact.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        contact.setText(num);


        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone is dialed only after the server answers without an error, using the
                // number in its reply.
                HttpRequest io = new HttpRequest() {
                    @Override
                    public void onResponse(HttpResponse hresp) throws JSONException {
                        Response response = new Response();
                        response.parse(hresp.data);
                        if (!response.isError()) {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            try {
                                String num = response.getExtraAsString();
                                intent.setData(Uri.parse("tel:" + num));

                                // Permission is checked after the reply arrives. If it is missing,
                                // the request is made and the handler returns without dialing, so
                                // this reply never places the call.
                                if (ActivityCompat.checkSelfPermission(Globals.ctx, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermission();
                                    return;
                                }
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    }

                };
                // All five buttons send the same three parameters and differ only in "action"; the
                // server is expected to return the number to use.
                io.setParam("contact", contact.getText().toString());
                io.setParam("action", "call");
                io.setParam("uid", Globals.user.uid);
                io.setUrl(Globals.ApiEndPoint + "contacts/contactAction2");
                io.execute();
            }

        });
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HttpRequest io = new HttpRequest() {
                    @Override
                    public void onResponse(HttpResponse hresp) throws JSONException {
                        Response response = new Response();
                        response.parse(hresp.data);
                        if (!response.isError()) {
                            try {
                                String num = response.getExtraAsString();

                                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                                // The number is escaped with Uri.encode inside an "smsto:" URI.
                                // The sms_body extra is an empty string, so the message app opens
                                // with no text.
                                smsIntent.setData(Uri.parse("smsto:" + Uri.encode(num)));
                                smsIntent.putExtra("sms_body", "");
                                startActivity(smsIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                };
                io.setParam("contact", contact.getText().toString());
                io.setParam("action", "sms");
                io.setParam("uid", Globals.user.uid);
                io.setUrl(Globals.ApiEndPoint + "contacts/contactAction2");
                io.execute();
            }

        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HttpRequest io = new HttpRequest() {
                    @Override
                    public void onResponse(HttpResponse hresp) throws JSONException {
                        Response response = new Response();
                        response.parse(hresp.data);
                        if (!response.isError()) {

                            try {
                                String num = response.getExtraAsString();

                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    String message = "";
                                    // Example: a reply of "9876543210" gives phone=+919876543210,
                                    // and the empty message encodes to an empty text parameter.
                                    String url = "https://api.whatsapp.com/send?phone=" + "+91" + num + "&text=" + URLEncoder.encode(message, "UTF-8");
                                    // setPackage limits the intent to the WhatsApp app. If it
                                    // cannot be started, the inner catch only logs the exception
                                    // and nothing opens.
                                    intent.setPackage("com.whatsapp");
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                };
                io.setParam("contact", contact.getText().toString());
                io.setParam("action", "whatsapp");
                io.setParam("uid", Globals.user.uid);
                io.setUrl(Globals.ApiEndPoint + "contacts/contactAction2");
                io.execute();
            }
        });
        viewContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpRequest io = new HttpRequest() {
                    @Override
                    public void onResponse(HttpResponse hresp) throws JSONException {
                        Response response = new Response();
                        response.parse(hresp.data);
                        if (!response.isError()) {
                            // The view action writes the reply into the field, so any later button
                            // sends that value as "contact".
                            contact.setText(response.getExtraAsString());
                        }
                    }

                };
                io.setParam("contact", contact.getText().toString());
                io.setParam("action", "view");
                io.setParam("uid", Globals.user.uid);
                io.setUrl(Globals.ApiEndPoint + "contacts/contactAction2");

                io.execute();
            }
        });
        whatsapp4b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpRequest io = new HttpRequest() {
                    @Override
                    public void onResponse(HttpResponse hresp) throws JSONException {
                        Response response = new Response();
                        response.parse(hresp.data);
                        if (!response.isError()) {
                            try {
                                String num = response.getExtraAsString();

                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    String message = "";
                                    String url = "https://api.whatsapp.com/send?phone=" + "+91" + num + "&text=" + URLEncoder.encode(message, "UTF-8");
                                    // Same as the WhatsApp handler except for the target package.
                                    intent.setPackage("com.whatsapp.w4b");
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                };
                io.setParam("contact", contact.getText().toString());
                io.setParam("action", "whatsapp4b");
                io.setParam("uid", Globals.user.uid);
                io.setUrl(Globals.ApiEndPoint + "contacts/contactAction2");
                io.execute();
            }
        });
    }

    /**
     * Asks Android for CALL_PHONE under PERMISSION_REQUEST_CODE. The user's answer arrives later,
     * in a separate callback.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
    }
}
