/*
 * Shows a JSON array of receipts as checkable grid rows and keeps each row's checked state in its
 * own element as a SELECTED flag of "1" or "0". The array passed to setData is the one that is
 * changed, so whoever holds it, for example through getData, sees the selections. A tap anywhere
 * on the row flips both the checkbox and the stored flag.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookSelectionAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    /**
     * Must be set through setData before use; getCount and the row click handler both index into
     * it.
     */
    JSONArray data;

    public BookSelectionAdapter(Context applicationContext) {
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
        return null;
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is built on every call, so the checkbox state comes only from the stored
        // SELECTED flag and not from a reused view.
        View itemView=inflter.inflate(R.layout.activity_book_selection_gridview, null);;
        try {
            final JSONObject jsonObject = this.data.getJSONObject(position);
            TextView groupName=(TextView)itemView.findViewById(R.id.groupName);
            TextView amount=(TextView)itemView.findViewById(R.id.amount);
            TextView paymentMode=(TextView)itemView.findViewById(R.id.paymentMode);
            groupName.setText(jsonObject.getString("RECEIPT_NO"));
            amount.setText(jsonObject.getString("AMOUNT"));
            paymentMode.setText(jsonObject.getString("PAYMENT_MODE"));
            final CheckBox cb=(CheckBox)itemView.findViewById(R.id.checkBox);
            // A rebuilt row shows the stored choice.
            cb.setChecked("1".equals(jsonObject.optString("SELECTED")));

            LinearLayout baseItem=(LinearLayout)itemView.findViewById(R.id.baseItem);
            // The listener sits on the row container, so a tap anywhere on the row toggles the
            // selection.
            baseItem.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    try {
                        // Fetches the element again by the position captured when the row was
                        // built, so the flag is written to whatever element now sits at that
                        // index.
                        JSONObject jsonObject = data.getJSONObject(position);
                        // The checkbox as it is now shown decides the flip: a checked row stores
                        // "0" and unchecks, and an unchecked row stores "1" and checks.
                        if(cb.isChecked()){
                            jsonObject.put("SELECTED","0");
                            cb.setChecked(false);
                        }else{
                            jsonObject.put("SELECTED","1");
                            cb.setChecked(true);
                        }
                        // Writes the same object back to its own index; the flag was already set
                        // on that object by the put above.
                        data.put(position,jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  itemView;
    }
}
