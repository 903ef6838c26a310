/*
 * Turns a JSON array of registration entries into list rows that show name, address, mobile,
 * email, id and date. Each row has an edit button that passes the entry's id to the given
 * callback. setData must be called before the list asks for a count, since getCount reads the
 * array directly.
 */
package in.caltetor.apps.awgpparijans.screens.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationEntryAdaptor extends BaseAdapter {
    Context context;
    JSONArray data;
    CallbackListener callbackListener;
    LayoutInflater inflter;

    public RegistrationEntryAdaptor(final Context context, CallbackListener callbackListener) {
        this.context = context;
        this.callbackListener = callbackListener;
        inflter = (LayoutInflater.from(context));
    }
    public void setData(JSONArray array){
        this.data = array;
    }
    public JSONArray getData(){
        return this.data;
    }
    @Override
    public int getCount() {
        // Throws if setData was never called, since data is still null.
        return data.length();
    }

    @Override
    public JSONObject getItem(int position) {
        try {
            // Returns null when the entry at the position is not a JSON object.
            return data.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // All rows report id 0; the entry id is carried by the row view instead.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, and the view passed in is not reused.
        view = inflter.inflate(R.layout.layout_registration_list_entry, null);
        try {
            JSONObject dd = data.getJSONObject(position);
            TextView name = (TextView)view.findViewById(R.id.name);
            TextView address = (TextView)view.findViewById(R.id.address);
            TextView mobile = (TextView)view.findViewById(R.id.mobile);
            TextView email = (TextView)view.findViewById(R.id.email);
            TextView entry_id = (TextView)view.findViewById(R.id.entry_id);
            TextView date = (TextView)view.findViewById(R.id.date);
            Button edit = (Button)view.findViewById(R.id.edit);
            // The id text must be a whole number: "42" gives the row view the id 42, which the
            // edit button reads back.
            view.setId(Integer.valueOf(dd.getString("id")));
            name.setText(dd.getString("name"));
            address.setText(dd.getString("address"));
            mobile.setText(dd.getString("mobile"));
            email.setText(dd.getString("email"));
            entry_id.setText(dd.getString("id"));
            date.setText(dd.getString("on_date"));
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row view carries the entry id; the button sits three levels below it
                    int id = ((View)v.getParent().getParent().getParent()).getId();
                    // The callback receives the id as an Integer, not the JSON entry.
                    callbackListener.onCallback(id);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }
}
