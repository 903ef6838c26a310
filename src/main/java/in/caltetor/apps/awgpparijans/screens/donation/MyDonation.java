/*
 * Lists the signed-in user's donation receipts in a grid and offers a button for starting a new
 * donation. onCreate wires the floating button to a three-choice dialog that opens either
 * OnlineDonation or VolunteerOnlineDonation. It then posts the user's uid to the myDonation
 * endpoint and passes the response's "list" array to MyDonation_Receipt_Adaptor, which fills the
 * grid. Nothing here refreshes the list after a new donation. OnlineDonation starts a fresh
 * instance of this screen when its payment finishes.
 */
package in.caltetor.apps.awgpparijans.screens.donation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class MyDonation extends AppCompatActivity {
    /**
     * Holds this activity so the anonymous listeners and the request can pass it as a Context
     * without writing MyDonation.this.
     */
    AppCompatActivity ctx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_donation);
        setTitle("My Donation");
        this.ctx = this;

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String[] options = new String[] {"Self Donate", "Donation from other people", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(MyDonation.this);

                // Setup builder
                builder.setTitle("Select message type");
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent;

                        // The choice is picked by comparing label text, not by index. Renaming an
                        // entry in options without changing these strings makes that entry do
                        // nothing.
                        if (options[which].equals("Self Donate")) {
                            // Starts the donation form with no extras, so OnlineDonation leaves
                            // its preset amount and purpose null and both fields stay editable.
                            intent = new Intent(ctx, OnlineDonation.class);
                            startActivity(intent);
                        } else if (options[which].equals("Donation from other people")) {
                            intent = new Intent(ctx, VolunteerOnlineDonation.class);
                            startActivity(intent);
                        } else if (options[which].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });

                builder.show();
            }
        });

        Preloader p = new Preloader(ctx);

        HttpRequest r = new HttpRequest(p) {
            @Override
            public void onResponse(HttpResponse res) throws JSONException {
                Response r = new Response(res);
                // Error responses are not shown here, so the grid and message text keep whatever
                // the layout gives them.
                if (!r.isError()) {

                    JSONArray data = r.getExtra().getJSONArray("list");
                    TextView messageText = (TextView)findViewById(R.id.messageText);

                    GridView gv = (GridView)findViewById(R.id.myGridView);

                    // The grid is made visible only when the list has entries. For an empty list
                    // the message text explains why nothing is shown, yet the adapter is still
                    // attached with its zero count.
                    if (data.length() > 0) {
                        gv.setVisibility(View.VISIBLE);
                    } else {
                        messageText.setText("No receipt data found for login profile");
                    }

                    // setData runs before setAdapter because the adapter's getCount reads the
                    // array with no null check.
                    MyDonation_Receipt_Adaptor adaptor = new MyDonation_Receipt_Adaptor(ctx);
                    adaptor.setData(data);
                    gv.setAdapter(adaptor);

                }
            }
        };

        // Globals.user must already be set when this screen opens, since its uid is read directly.
        r.setParam("uid", Globals.user.uid);
        r.setUrl(Globals.ApiEndPoint + "donation/myDonation");
        r.setMethod("POST");
        r.execute();
    }
}
