/*
 * Lists the user's receipt books and offers a way to request more. On creation it posts the user
 * id to the receiptBookList endpoint. On a reply without error it binds the returned bookList
 * array to the grid through a BookListAdapter, and the request button opens Receipt_Book_Request.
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

public class Receipt_Book_List extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Preloader pl = new Preloader(this);
        setContentView(R.layout.activity_receipt__book__list);
        Button bookRequest = this.findViewById(R.id.bookRequest);
        bookRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Globals.ctx, not this activity, is the context used to start the request screen.
                Intent intent = new Intent(Globals.ctx, Receipt_Book_Request.class);
                startActivity(intent);
            }
        });
        BookListAdapter bsAdapter = new BookListAdapter(this);
        HttpRequest hr = new HttpRequest(pl) {
            @Override
            public void onResponse(HttpResponse httpResponse) throws JSONException {
                Response res = new Response();
                res.parse(httpResponse.data);
                // An error reply is dropped without a message, so the grid simply stays empty.
                if (!res.isError()) {
                    // The reply's extra must hold a bookList array; otherwise getJSONArray throws
                    // JSONException out of the handler.
                    JSONArray books = res.getExtra().getJSONArray("bookList");
                    GridView gridview = findViewById(R.id.myGridView);
                    bsAdapter.setData(books);
                    gridview.setAdapter(bsAdapter);

                }

            }
        };
        hr.setUrl(Globals.ApiEndPoint + "donationReceipt/receiptBookList");
        hr.setMethod("POST");
        hr.setParam("uid", Globals.user.uid);
        hr.execute();
    }
}
