/*
 * Shows one contact's details fetched from the server and offers call, SMS and WhatsApp buttons
 * that each open Diler with the contact's first mobile number. onCreate reads menuId, cityCode,
 * name and code from the intent extras and titles the screen with the name. It then posts menuId,
 * cityCode and code to getContactDetail. On success the callback fills the text views and renders
 * optional HTML in a WebView. It hides the email or call row when the server sent null for that
 * field. The remaining methods handle the CALL_PHONE permission answer and ask again through an
 * OK/Cancel dialog when it is denied.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONException;
import org.json.JSONObject;

public class Contact_Detail extends AppCompatActivity {

    AppCompatActivity ctx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);

        ctx = this;
        // The extras must be present; name also becomes the screen title before any data arrives.
        Bundle b = getIntent().getExtras();
        String menuId   =   b.getString("menuId");
        String cityCode =   b.getString("cityCode");
        final String name  =   b.getString("name");
        final String code =   b.getString("code");

        setTitle(name);

        Preloader p = new Preloader(this);


        HttpRequest r = new HttpRequest(p) {
            @Override
            public void onResponse(HttpResponse r) throws JSONException {
                Response resp = new Response();
                resp.parse(r.data);

                if(resp.isError()){
                    // On an error reply only the first message is shown and the views keep their
                    // layout defaults.
                    Screen.toast(Globals.ctx,resp.getMessageText(0));
                }else{
                    TextView nameText = (TextView) findViewById(R.id.name);
                    final TextView mobile1Text = (TextView) findViewById(R.id.mobile1);
                    TextView addressText = (TextView) findViewById(R.id.address);
                    TextView cityText = (TextView) findViewById(R.id.city);
                    TextView emailText = (TextView) findViewById(R.id.email);
                    TextView descriptionText = (TextView) findViewById(R.id.description);
                    WebView wv = (WebView) findViewById(R.id.contactDetailView);
                    JSONObject jsonObject = resp.getExtra();
                    // getString throws JSONException for a missing key, and it is not caught here,
                    // so the rest of this branch, including the button listeners, is skipped.
                    nameText.setText(jsonObject.getString("name"));
                    mobile1Text.setText(jsonObject.getString("mobile1"));
                    addressText.setText(jsonObject.getString("address"));
                    cityText.setText(jsonObject.getString("city"));
                    descriptionText.setText(jsonObject.getString("description"));
                    // email is optional: any failure is swallowed and the email view keeps the
                    // text it already had.
                    try {
                        emailText.setText(jsonObject.getString("email"));

                    }catch (Exception e){

                    }
                    try {
                        // Because loadData is told the data is base64, htmlData must be base64
                        // text; an empty string leaves the WebView untouched, and a missing key is
                        // ignored by the catch.
                        if(!jsonObject.getString("htmlData").equals("")){
                            wv.loadData(jsonObject.getString("htmlData"),"text/html; charset=utf-8","base64");
                            WebSettings webSettings = wv.getSettings();
                            webSettings.setBuiltInZoomControls(true);

                        }
                    }catch (Exception e){

                    }

                    // A JSON null arrives as the text null, which is the signal to hide the email
                    // row; for example, "email": null hides emailLayout.
                    if(emailText.getText().toString().equals("null")){
                        LinearLayout emailLayout = (LinearLayout) findViewById(R.id.emailLayout);
                        emailLayout.setVisibility(View.GONE);
                    }

                    // The same rule applies to the phone: a null mobile1 hides the whole call row.
                    if(mobile1Text.getText().toString().equals("null")){
                        LinearLayout callLayout = (LinearLayout) findViewById(R.id.callLayout);
                        callLayout.setVisibility(View.GONE);
                    }


                    // All three buttons do the same thing: they start Diler from Globals.ctx with
                    // the displayed number under the contact extra and request code 1.
                    final ImageButton whatsapp = (ImageButton)findViewById(R.id.whatsapp);
                    final ImageButton sms = (ImageButton)findViewById(R.id.sms);

                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent n = new Intent(Globals.ctx,Diler.class);
                            // The number is read from the text view at click time, not from
                            // jsonObject.
                            n.putExtra("contact",(String)mobile1Text.getText());
                            Globals.ctx.startActivityForResult(n,1);
                        }
                    });

                    sms.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent n = new Intent(Globals.ctx,Diler.class);
                            n.putExtra("contact",(String)mobile1Text.getText());
                            Globals.ctx.startActivityForResult(n,1);
                        }
                    });

                    Button call = (Button)findViewById(R.id.call);
                    call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent n = new Intent(Globals.ctx,Diler.class);
                            n.putExtra("contact",(String)mobile1Text.getText());
                            Globals.ctx.startActivityForResult(n,1);
                        }
                    });
                }
            }

        };

        r.setUrl(Globals.ApiEndPoint + "contacts/getContactDetail" );
        r.setParam("menuId",menuId);
        r.setParam("cityCode",cityCode);
        r.setParam("code",code);
        r.execute();
    }


    /**
     * Request code that ties requestPermission to the case handled in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private void requestPermission() {

        // Asks only for CALL_PHONE; the answer arrives in onRequestPermissionsResult with code
        // 200.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Answers with any other request code are ignored.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();

                    // On API 23 and up, the dialog is offered again if CALL_PHONE is still not
                    // held; OK repeats the request and Cancel just closes the dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            showMessageOKCancel("You need to allow access permissions",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                requestPermission();
                                            }
                                        }
                                    });
                        }
                    }
                }

                break;
        }
    }

    /**
     * Builds and shows a two-button dialog in which only OK has a listener; Cancel passes null and
     * simply dismisses it.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(Contact_Detail.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
