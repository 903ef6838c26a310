/*
 * Lets the user ask for a new receipt book. On creation it posts to getBookType, fills two
 * KeyValueCollections from the reply's bookType and purposeList arrays, and backs the two spinners
 * with their adapters. Submit builds a new request on each click and maps the selected spinner
 * positions back to those collections to get the type and purpose values. It sends these with the
 * user id, quantity and remark, and closes the screen on success.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONException;
import org.json.JSONObject;

public class Receipt_Book_Request extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt__book__request);
        Preloader pl = new Preloader(this);
        // Both collections are final so the reply handler and the submit listener share the same
        // instances; the handler fills them and the listener reads them.
        final KeyValueCollection bookList = new KeyValueCollection(Globals.ctx);
        final KeyValueCollection purposeList = new KeyValueCollection(Globals.ctx);
        final Spinner bookType = this.findViewById(R.id.receipt_book_type);
        final Spinner purpose = this.findViewById(R.id.purpose);
        HttpRequest hr = new HttpRequest(pl) {
            @Override
            public void onResponse(HttpResponse httpResponse) throws JSONException {
                Response res = new Response();
                res.parse(httpResponse.data);
                if (!res.isError()) {
                    JSONObject extra = res.getExtra();
                    // Entries are read from each object's NAME and ID fields; a missing array
                    // throws JSONException and leaves the spinners without adapters.
                    bookList.fromJsonArray(extra.getJSONArray("bookType"), "NAME", "ID");
                    purposeList.fromJsonArray(extra.getJSONArray("purposeList"), "NAME", "ID");
                    bookType.setAdapter(bookList.getArrayAdapter());
                    purpose.setAdapter(purposeList.getArrayAdapter());
                }

            }
        };
        // The type list request carries no uid, unlike the submit request.
        hr.setMethod("POST");
        hr.setUrl(Globals.ApiEndPoint + "donationReceipt/getBookType");
        hr.execute();

        Button submitButton = this.findViewById(R.id.submitButton);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new request, with its own reply handler, is built on every click.
                HttpRequest shr = new HttpRequest(pl) {
                    @Override
                    public void onResponse(HttpResponse httpResponse) throws JSONException {
                        Response res = new Response();
                        res.parse(httpResponse.data);
                        // On error only the first server message is shown and the form stays open
                        // for another try; on success the screen finishes.
                        if (res.isError()) {
                            Screen.toast(Globals.ctx, res.getMessageText(0));
                        } else {
                            Screen.toast(Globals.ctx, "Entry submited");
                            Receipt_Book_Request.this.finish();
                        }
                    }
                };
                // Looked up at click time, so the current text is read on each submit.
                EditText quanity = findViewById(R.id.quantity);
                EditText remark = findViewById(R.id.remark);
                shr.setUrl(Globals.ApiEndPoint + "donationReceipt/requestBook");
                shr.setMethod("POST");
                shr.setParam("uid", Globals.user.uid);
                // Quantity goes as typed, with no check for empty or non-numeric text.
                shr.setParam("quantity", quanity.getText().toString());
                // Spinner positions index the collections directly, so the adapters must be built
                // from these same collections in the same order. Until getBookType has filled them
                // they have no position (-1), and nothing is sent.
                if (purpose.getSelectedItemPosition() == -1 || bookType.getSelectedItemPosition() == -1) {
                    Screen.toast(Globals.ctx, "Book type and purpose are required");
                    return;
                }
                shr.setParam("purpose", purposeList.get(purpose.getSelectedItemPosition()).value);
                shr.setParam("type", bookList.get(bookType.getSelectedItemPosition()).value);
                // The remark's raw text is sent, even when empty.
                shr.setParam("remark", remark.getText().toString());

                shr.execute();
            }
        });
    }
}
