package in.caltetor.yajan.AWGP;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.yajan.R;
import in.caltetor.yajan.ui.WebBrowser;

/**
 * Activity showing the payment page for one payment id in a WebView.
 */
public class Payment extends AppCompatActivity {
    public AppCompatActivity ma;
    public   MediaPlayer player;
    WebBrowser wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new MediaPlayer();
        setContentView(R.layout.content_payment);
        Intent i = getIntent();
        // The id arrives in the PAYMENT_ID extra, as set by show().
        String paymentID = i.getStringExtra("PAYMENT_ID");

        // The browser is only created on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.wb = new WebBrowser(this, (WebView) findViewById(R.id.paymentWindow));
            this.wb.debug(true);
            this.wb.load("https://gts.app.example/gts4/payment.php?id="+paymentID);
        }
    }

    @Override
    public void onBackPressed() {
      // Back press is passed to the browser, which handles it in place of finishing the activity.
      // Below API 17 there is no browser, and back finishes the activity.
      if (this.wb != null)
        this.wb.onClickBackButton();
      else
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

    /**
     * Show payment dialog
     * @param paymentID
     */
    public void show(String paymentID) {
        // ma must be set before calling show(), because it is used to start this activity.
        Intent i = new Intent(this.ma, Payment.class);
        i.putExtra("PAYMENT_ID", paymentID);
        this.ma.startActivity(i);
    }
}
