package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import in.caltetor.apps.awgpparijans.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The services offered at member registration as check boxes (layout_registration_services),
 * labelled by "NAME". The choice is written back into the objects of data under "SELECTED" as "1"
 * or "0", so getData carries it out; an entry that arrives with SELECTED "1" starts ticked.
 */
public class RegistrationServicesAdaptor extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    JSONArray data = new JSONArray();

    public RegistrationServicesAdaptor(Context applicationContext) {
        this.context = applicationContext;
        inflter = LayoutInflater.from(applicationContext);
    }

    /**
     * The array itself is kept, so the caller sees the SELECTED flags on it.
     */
    public void setData(JSONArray data) {
        this.data = data;
        notifyDataSetChanged();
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
        return this.data.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View itemView = inflter.inflate(R.layout.layout_registration_services, viewGroup, false);
        final JSONObject service = getItem(position);
        if (service == null) {
            return itemView;
        }
        final CheckBox option = itemView.findViewById(R.id.checkBox2);
        option.setText(service.optString("NAME"));
        option.setChecked("1".equals(service.optString("SELECTED")));
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // CheckBox toggles before calling this listener, so this is the new state.
                    service.put("SELECTED", option.isChecked() ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return itemView;
    }
}
