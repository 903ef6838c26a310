/*
 * Binds a JSON array of book records to grid rows, one row per array element. A caller must pass
 * the array through setData before the adapter is attached, because getCount reads its length.
 * Each call to getView builds a new row and copies ten string fields of that element into the
 * row's text views.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    /**
     * Stays null until setData is called, and getCount reads it directly, so setting it is a
     * precondition for using the adapter.
     */
    JSONArray data;

    public BookListAdapter(Context applicationContext) {
        this.context = applicationContext;
        inflter=(LayoutInflater.from(applicationContext));
    }

    public void setData(JSONArray data){
        this.data=data;
    }

    public JSONArray getData(){
        return this.data;
    }

    @Override
    public int getCount() {
        return this.data.length();
    }
    @Override
    public Object getItem(int i) {
        // Returns null for every position, so callers get a row's record from getData() by index
        // instead.
        return null;
    }
    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not reused, so
        // everything the row shows comes from the JSON element.
        View itemView=inflter.inflate(R.layout.layout_book_list_gridview, null);;
        try {
            JSONObject jsonObject = this.data.getJSONObject(position);
            TextView bookNo=(TextView)itemView.findViewById(R.id.bookNo);
            TextView totalPage=(TextView)itemView.findViewById(R.id.totalPage);
            TextView receiptPage=(TextView)itemView.findViewById(R.id.receiptPage);
            TextView cancelPage=(TextView)itemView.findViewById(R.id.cancelPage);
            TextView receiptAmount=(TextView)itemView.findViewById(R.id.receiptAmount);
            TextView cancledAmount=(TextView)itemView.findViewById(R.id.cancledAmount);
            TextView depositedAmount=(TextView)itemView.findViewById(R.id.depositedAmount);
            TextView dueAmount=(TextView)itemView.findViewById(R.id.dueAmount);
            TextView status=(TextView)itemView.findViewById(R.id.status);

            TextView issueDate=(TextView)itemView.findViewById(R.id.issue_date);

            // getString throws if a key is absent, which jumps to the catch and leaves the rest of
            // the fields showing the layout's defaults.
            bookNo.setText(jsonObject.getString("BOOK_NO"));
            totalPage.setText(jsonObject.getString("TOTAL_PAGE"));
            receiptPage.setText(jsonObject.getString("TOTAL_RECEIPT"));
            cancelPage.setText(jsonObject.getString("TOTAL_CANCLED"));
            receiptAmount.setText(jsonObject.getString("AMOUNT_RECEIPT"));
            cancledAmount.setText(jsonObject.getString("AMOUNT_CANCLED"));
            depositedAmount.setText(jsonObject.getString("AMOUNT_DEPOSITED"));
            dueAmount.setText(jsonObject.getString("DUE_TO_DEPOSIT"));
            // Only the issue date and status get a label prefix, for example "Status: " followed
            // by the raw STATUS value.
            issueDate.setText("Issue Date: "+jsonObject.getString("ISSUE_DATE"));
            status.setText("Status: "+jsonObject.getString("STATUS"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  itemView;
    }
}
