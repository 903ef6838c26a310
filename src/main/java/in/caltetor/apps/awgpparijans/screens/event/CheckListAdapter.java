/*
 * Shows a JSONArray of objects as a list of checkboxes, each labelled by its "name" and ticked
 * when its "selected" field reads 1. Callers hand over the array with setData before the list is
 * drawn, can mark rows with makeSelected, and read the same array back with getData. Each click
 * reports the row position and its new checked state to the listener as a JSONObject.
 */
package in.caltetor.apps.awgpparijans.screens.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckListAdapter extends BaseAdapter{
    Context context;
    JSONArray data;
    LayoutInflater inflter;
    CallbackListener callbackListener;

    public CheckListAdapter(Context applicationContext, CallbackListener listener) {
        this.context = applicationContext;
        this.callbackListener = listener;
        inflter = (LayoutInflater.from(applicationContext));
    }

    /**
     * Marks every object whose value under key, read as a string, equals value; getString turns a
     * number 7 into "7", so makeSelected("id", "7") matches both 7 and "7". An object lacking the
     * key throws JSONException and ends the loop, leaving earlier matches marked.
     */
    public void makeSelected(String key, String value) throws JSONException {
        for (int i = 0; i < this.data.length(); i++) {
            JSONObject d = this.data.getJSONObject(i);
            if (d.getString(key).equals(value)) {
                // Stored as the string "1"; getView reads it back with getInt, which parses "1" to
                // 1.
                d.put("selected", "1");
                this.data.put(i, d);
            }
        }
    }

    public void setData(JSONArray d) {
        this.data = d;
    }

    public JSONArray getData() {
        return this.data;
    }

    @Override
    public int getCount() {
        return this.data.length();
    }

    @Override
    public JSONObject getItem(int i) {
        try {
            return this.data.getJSONObject(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.layout_registration_services, null);
        try {
            JSONObject da = this.data.getJSONObject(position);
            CheckBox option = view.findViewById(R.id.checkBox2);
            option.setText(da.getString("name"));
            // A freshly inflated checkbox starts unchecked, so only rows flagged 1 need setting.
            if(da.has("selected") && da.getInt("selected") == 1) {
                option.setChecked(true);
            }
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                 if(callbackListener != null) {
                     JSONObject res = new JSONObject();
                     try {
                         res.put("position", position);
                         // The checkbox toggles itself before the click listener runs, so this is
                         // the state after the click.
                         res.put("view", option.isChecked());
                         callbackListener.onCallback(res);
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                 }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }
}
