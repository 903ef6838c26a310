/*
 * Renders each receipt in a JSON array as a row with donor details and buttons that send requests
 * to the server about that receipt. getView fills the text fields from the row's JSON object, then
 * wires three actions keyed by its entry_no: send a cancellation OTP, resend the receipt SMS, and
 * cancel using the OTP typed in the row. The cancel button itself only reveals the OTP area, and a
 * successful cancellation finishes the owning activity. setData must be called before the grid
 * asks for rows.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Receipt_Detail_Adaptor extends BaseAdapter {
  /**
   * Set through setData; getCount reads its length, so it must be non-null once the adapter is
   * attached to a view.
   */
  JSONArray data;
  /**
   * The activity finished after a successful cancellation; the same object, held again as context,
   * is cast back to create each request's Preloader.
   */
  AppCompatActivity act;


  LayoutInflater inflter;
  Context context;
  public Receipt_Detail_Adaptor(AppCompatActivity parent)
  {
   act = parent;
    context = parent;
    inflter = (LayoutInflater.from(parent));
  }
  public void setData(JSONArray arr)
  {
    this.data=arr;
  }
  public JSONArray getData()
  {
    return this.data;
  }
  @Override
  public int getCount() {
    // An empty array gives zero rows.
    return this.data.length();
  }

  @Override
  public Object getItem(int i) {
    // Every position returns null here and id 0 below; rows are built from data directly in
    // getView.
    return null;
  }

  @Override
  public long getItemId(int i) {
    return 0;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {


    // A fresh row is inflated on each call and the recycled view is ignored, so every listener
    // below closes over this row's own views and its JSON object dt.
    View finalView = inflter.inflate(R.layout.layout_receipt_detail_view, null);
    try {
      JSONObject dt = this.data.getJSONObject(i);
      TextView donarName=finalView.findViewById(R.id.donarName);
      TextView address=finalView.findViewById(R.id.address);
      TextView amount=finalView.findViewById(R.id.amount);
      TextView receiptNo=finalView.findViewById(R.id.receiptNo);
      TextView paymentMode=finalView.findViewById(R.id.paymentMode);
      TextView receiptDate=finalView.findViewById(R.id.receipt_date);
      // Fields are set in order, and a missing key throws JSONException: the row is still
      // returned, with later fields left at their layout values and none of the buttons wired.
      donarName.setText(dt.getString("name"));
      address.setText(dt.getString("address"));

      amount.setText(dt.getString("amount"));
      paymentMode.setText(dt.getString("mode_of_payment"));
      receiptDate.setText(dt.getString("entry_date"));
      receiptNo.setText(dt.getString("receipt_no"));
      Button cancilationButton = finalView.findViewById(R.id.cancilationButton);
      cancilationButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Only reveals the OTP input inside this row; no request is made until Send OTP or the
          // cancel button is pressed.
          LinearLayout otpView = finalView.findViewById(R.id.otpView);
          otpView.setVisibility(View.VISIBLE);
        }
      });
      Button sendOTP = finalView.findViewById(R.id.sendOTP);
      sendOTP.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // context holds the activity given to the constructor, so this cast back to
          // AppCompatActivity holds.
          Preloader pl = new Preloader((AppCompatActivity)Receipt_Detail_Adaptor.this.context);
          HttpRequest hr = new HttpRequest(pl) {
            @Override
            public void onResponse(HttpResponse httpResponse) throws JSONException {
              Response res = new Response();
              res.parse(httpResponse.data);
              // Both branches show the server's first message, so success and failure look alike
              // to the user.
              if(res.isError())
              {
                Screen.toast(Globals.ctx,res.getMessageText(0));
              }
              else
              {
                Screen.toast(Globals.ctx,res.getMessageText(0));

              }
            }
          };
          try {
            hr.setUrl(Globals.ApiEndPoint + "donationReceipt/sendCancilationOtp");

            hr.setParam("uid", Globals.user.uid);
            // entry_no identifies the receipt in the request; if dt lacks it, the exception is
            // logged and nothing is sent.
            hr.setParam("id", dt.getString("entry_no"));
            hr.setMethod("POST");
            hr.execute();
          }
          catch (JSONException ex)
          {
            ex.printStackTrace();
          }

        }
      });
      Button receiptSms = finalView.findViewById(R.id.receiptSms);
      receiptSms.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Preloader pl = new Preloader((AppCompatActivity)Receipt_Detail_Adaptor.this.context);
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
                Screen.toast(Globals.ctx,res.getMessageText(0));

              }
            }
          };
          try {
            hr.setUrl(Globals.ApiEndPoint + "donationReceipt/sendReceiptSms");

            hr.setParam("uid", Globals.user.uid);
            // Uses the same entry_no key as the OTP request; a missing key skips the request.
            hr.setParam("id", dt.getString("entry_no"));
            hr.setMethod("POST");
            hr.execute();
          }
          catch (JSONException ex)
          {
            ex.printStackTrace();
          }

        }
      });
      Button DoCancilation = finalView.findViewById(R.id.doCancel);
      DoCancilation.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Preloader pl = new Preloader((AppCompatActivity)Receipt_Detail_Adaptor.this.context);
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
                Screen.toast(Globals.ctx,res.getMessageText(0));
                // Closes the whole list screen instead of redrawing the list here.
                act.finish();

              }
            }
          };
          try {
            EditText cotpView = finalView.findViewById(R.id.otp);
            hr.setUrl(Globals.ApiEndPoint + "donationReceipt/doCancelReceipt");
            hr.setParam("uid", Globals.user.uid);
            hr.setParam("id", dt.getString("entry_no"));
            // The OTP is sent as typed; an empty field is posted as an empty string.
            hr.setParam("otp", cotpView.getText().toString());
            hr.setMethod("POST");
            hr.execute();
          }
          catch (JSONException ex)
          {
            ex.printStackTrace();
          }
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }

    return finalView;

  }
}
