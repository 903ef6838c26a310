/*
 * Shows the user's receipts so that one can be cancelled. It posts the user id to getReceiptList.
 * When the reply has no error, it treats the whole extra as an array and binds it to the grid
 * through a Receipt_Detail_Adaptor; an error reply shows its first message.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;
import in.caltetor.code.android.yajan.ui.Screen;

import org.json.JSONException;

public class Receipt_Cancilation_Request extends AppCompatActivity {
   Context ctx;
   /**
    * Passed to the adapter, which finishes this activity after a successful cancellation.
    */
   AppCompatActivity act;
   Preloader pl;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_receipt__cancilation__request);
    ctx= this;
    act=this;
    pl= new Preloader(this);

        HttpRequest hr = new HttpRequest(pl) {
          @Override
          public void onResponse(HttpResponse httpResponse) throws JSONException {
            Response res = new Response();
            res.parse(httpResponse.data);
            if(res.isError())
            {
              Screen.toast(Globals.ctx,res.getMessageText(0));
            }
            else
            {
              GridView gridview = findViewById(R.id.myGridView);
              // A new adapter is created per reply, so each row's buttons act on the array from
              // that reply.
              Receipt_Detail_Adaptor adaptor = new Receipt_Detail_Adaptor(act);
              adaptor.setData(res.getExtraAsArray());
              gridview.setAdapter(adaptor);

            }
          }
        };

        hr.setParam("uid",Globals.user.uid);
        hr.setMethod("POST");
        hr.setUrl(Globals.ApiEndPoint+"donationReceipt/getReceiptList");
        hr.execute();

  }
}
