/*
 * Binds a JSON array of donation receipts to a grid, inflating one view per element. setData must
 * be called before the adapter is attached, because getCount reads data.length() directly. getView
 * copies the element's text fields into the row and colours the status. It shows a receipt button
 * only for status "DONE", and that button opens the element's "ehash" value as a URI through
 * Globals.ctx.
 */
package in.caltetor.apps.awgpparijans.screens.donation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are found by position in data, not through getItem or getItemId, which return fixed values.
 */
public class MyDonation_Receipt_Adaptor extends BaseAdapter {

    LayoutInflater inflter;
    AppCompatActivity act;
    Context context;
    /**
     * Set only through setData. Replacing it later does not call notifyDataSetChanged, so the grid
     * is not told.
     */
    JSONArray data;

    public MyDonation_Receipt_Adaptor(AppCompatActivity act) {
        this.act = act;
        this.context = act;
        this.inflter = LayoutInflater.from(act);
    }

    public void setData(JSONArray data) {
        this.data = data;
    }
    public JSONArray getData() {
        return this.data;
    }

    @Override
    public int getCount() {
        // Throws a NullPointerException if the grid asks for a count before setData has been
        // called.
        return data.length();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view argument is ignored, so no
        // listener or text colour carries over from another row.
        View v = inflter.inflate(R.layout.layout_mydonation_receipt_detail, null);


        try {
            // A missing key throws JSONException and stops filling at that field. The partly
            // filled row is still returned at the end.
            JSONObject dt = data.getJSONObject(i);

            TextView nameTxt = (TextView)v.findViewById(R.id.donarName);
            TextView addressTxt = (TextView)v.findViewById(R.id.address);
            TextView amountTxt = (TextView)v.findViewById(R.id.amount);
            TextView donrReceiptNoTxt = (TextView)v.findViewById(R.id.receiptNo);
            TextView paymentModeTxt = (TextView)v.findViewById(R.id.paymentMode);
            TextView entryDateTxt = (TextView)v.findViewById(R.id.receipt_date);
            TextView statusTxt = (TextView)v.findViewById(R.id.status);

            nameTxt.setText(dt.getString("name"));
            addressTxt.setText(dt.getString("address"));
            amountTxt.setText(dt.getString("amount"));
            paymentModeTxt.setText(dt.getString("mode_of_payment"));
            entryDateTxt.setText(dt.getString("entry_date"));

            // org.json's getString turns a JSON null into the text "null". This check leaves the
            // receipt number as laid out rather than showing that word.
            if (!dt.getString("receipt_no").equals("null")) {
                donrReceiptNoTxt.setText(dt.getString("receipt_no"));
            }

            statusTxt.setText(dt.getString("status"));

            Button getReceiptBtn = (Button)v.findViewById(R.id.getReceipt);

            getReceiptBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // dt is the element captured for this row, and "ehash" is read only
                            // when the button is tapped. If that key is missing, the exception is
                            // printed and nothing opens.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dt.getString("ehash")));
                            Globals.ctx.startActivity(intent);
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }

                    }
                }
            );

            // The match is exact and case-sensitive. Only "DONE" gives green text and a visible
            // button; any other status, including "done", gives red text and hides it.
            if (dt.getString("status").equals("DONE")) {
                statusTxt.setTextColor(ContextCompat.getColor(context, R.color.green));
                getReceiptBtn.setVisibility(View.VISIBLE);
            } else {
                statusTxt.setTextColor(ContextCompat.getColor(context, R.color.red));
                getReceiptBtn.setVisibility(View.GONE);

            }

        } catch (JSONException je) {
            je.printStackTrace();
        }
        return v;
    }
}
