/*
 * Shows the user's cash, other and total receipt balances, with a menu grid below them. update
 * posts the user id to getBalance. When the reply comes, it sets the layout and binds the refresh
 * button to call update again. It then fills the balances and the grid on success, or shows the
 * error text otherwise.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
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

public class Receipt_Donation extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

	// Held in Globals so other screens can call update() on this instance, until it is destroyed.
	Globals.resultDonation = this;
	update();

  }

  @Override
  protected void onDestroy() {
	// Cleared only if it still points here, so destroying an older instance does not drop a newer
	// one registered since.
	if (Globals.resultDonation == this) {
		Globals.resultDonation = null;
	}
	super.onDestroy();
  }
  public void update()
  {
	  // A new preloader and request are made on each call, and each refresh press runs this again.
	  Preloader pl = new Preloader(this);
    HttpRequest hr=new HttpRequest(pl)
    {
      @Override
      public void onResponse(HttpResponse httpResponse) throws JSONException {
        Response res = new Response();
        res.parse(httpResponse.data);
          // The layout is set once a reply arrives, so the screen is blank until then; after an
          // error its message is shown and the refresh button retries. Each refresh re-inflates
          // it and rebinds the button.
          setContentView(R.layout.activity_receipt__donation);
			Button refersh = Receipt_Donation.this.findViewById(R.id.refersh);
			refersh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Receipt_Donation.this.update();
			}
			});
        if(!res.isError())
        {
			TextView totalBalance = Receipt_Donation.this.findViewById(R.id.totalBalance);
			TextView cashBalance = Receipt_Donation.this.findViewById(R.id.cashBalance);
			TextView otherBalance = Receipt_Donation.this.findViewById(R.id.otherBalance);
			JSONArray balances = res.getExtra().getJSONArray("balance");
			// Index 0 is read as cash and index 1 as other, each SUM a numeric string. For
			// example, "1500" and "250.5" show 1500.0/- CASH, 250.5/- OTHER and 1750.5/- Balance.
			// Fewer than two entries throws JSONException, and non-numeric text throws
			// NumberFormatException.
			Float cb = Float.valueOf(balances.getJSONObject(0).getString("SUM"));
			Float ob = Float.valueOf(balances.getJSONObject(1).getString("SUM"));
			cashBalance.setText(cb + "/- CASH");
			otherBalance.setText(ob + "/- OTHER");
			totalBalance.setText(String.valueOf(cb + ob) + "/- Balance");
			GridView gridview = findViewById(R.id.myGridView);
		  try {
			  gridview.setAdapter(Globals.menu
						.getLISTAdapter("2677"));
		  } catch (Exception ex) {
			  ex.printStackTrace();
		  }
        }
        else
        {
          // Shows the first message's text, or "Server error" when that message has no text field.
          Screen.toast(Globals.ctx, res.getMessage(0).optString("text", "Server error"));
        }
      }
    };
    hr.setMethod("POST");
    hr.setUrl(Globals.ApiEndPoint+"donationReceipt/getBalance");
    hr.setParam("uid",Globals.user.uid);
    hr.execute();

  }
}
