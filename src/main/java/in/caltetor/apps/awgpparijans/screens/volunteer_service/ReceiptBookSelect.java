/*
 * Lets the user pick from a list of receipt books fetched from the server and passes the choice
 * back through shared globals. onCreate posts the user id, payment mode, target and target type
 * from the launching intent to the bookList endpoint. It shows the returned receiptList in a grid
 * through a BookSelectionAdapter. Select stores the adapter's data in Globals.jsonArray and Cancel
 * sets it to null; both finish the screen, and onStop then signals Globals.callback, so a reader
 * of Globals.jsonArray should read it after that signal.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class ReceiptBookSelect extends AppCompatActivity {
    /**
     * Read once from the launching intent and sent with the book list request.
     */
    String paymentMode;
    @Override
  protected void onStop()
  {
    // Runs on every stop: Cancel, Select, or leaving the app. So Globals.callback, when set, is sent to each
    // time, not only when a selection is made.
    Bundle b = new Bundle();
    if(Globals.callback != null) {
        Globals.callback.send(1,b);
    }
    super.onStop();

  }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_book_select);

        Intent intent=getIntent();
        Bundle bundle = intent.getExtras();
        // The intent must carry extras; a missing bundle fails here, before either button gets a
        // listener.
        this.paymentMode = bundle.getString("modeOfPayment");
        BookSelectionAdapter bsAdapter = new BookSelectionAdapter(this);
        Preloader pl = new Preloader(this);
        Button cancel = this.findViewById(R.id.cancelButton);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Globals.jsonArray =null;
                ReceiptBookSelect.this.finish();
            }
        });
        Button select = this.findViewById(R.id.selectButton);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sets this to null, so a null seen after the callback means nothing was
                // chosen.
                Globals.jsonArray= bsAdapter.getData();
                ReceiptBookSelect.this.finish();
            }
        });
        HttpRequest hr = new HttpRequest(pl) {
            @Override
            public void onResponse(HttpResponse httpResponse) throws JSONException {
                Response res = new Response();
                res.parse(httpResponse.data);
                // An error reply is dropped without a message, leaving the grid with no adapter.
                if(!res.isError())
                {
                    JSONArray books = res.getExtra().getJSONArray("receiptList");
                    GridView gridview = findViewById(R.id.bookList);
                    bsAdapter.setData(books);
                    gridview.setAdapter(bsAdapter);

                }

            }
        };
        hr.setUrl(Globals.ApiEndPoint+"donationReceiptDeposit/bookList");
        hr.setMethod("POST");
        hr.setParam("uid", Globals.user.uid);
        hr.setParam("paymentMode",paymentMode);
    hr.setParam("target",bundle.getString("target"));
    hr.setParam("targetType",bundle.getString("targetType"));

        hr.execute();
}
}
