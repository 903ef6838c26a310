/*
 * Turns a JSON array of contacts into rows showing a name, a description and an icon, and reports
 * row taps through a CallbackListener. Data and callback are supplied by setters after
 * construction. Each row's view id is set to the entry's id so the listener can tell which row was
 * tapped. Every built view is also stored by position in the public views list.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListAdaptor extends BaseAdapter {
    LayoutInflater inflter;
    JSONArray data;
    CallbackListener callback;
    AppCompatActivity  context;
    int selectedItemIndex = -1;
    int selectedItem = -1;
    public ArrayList<View> views ;
    AppCompatActivity act;

    public ContactListAdaptor(AppCompatActivity act) {
        views = new ArrayList<>();
        this.act = act;
        context = act;
        inflter = (LayoutInflater.from(act));
    }
    public void setCallback(CallbackListener cb){
        this.callback = cb;
    }

    /**
     * Must be called before the adapter is attached, since getCount reads data.length() with no
     * null check.
     */
    public void setData(JSONArray data){
        this.data = data;
    }
    public JSONArray getData(){
        return  this.data;
    }

    @Override
    public int getCount() {
        return data.length();
    }

    /**
     * getItem and getItemId return fixed values; rows are identified by the view id set in getView
     * instead.
     */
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
        // The recycled view passed in is ignored and a fresh row is inflated on every call.
        view = inflter.inflate(R.layout.layout_contact_base_options, null);
        try {
            JSONObject json = data.getJSONObject(i);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView description = (TextView) view.findViewById(R.id.description);

            view.setId(json.getInt("id"));
            name.setText(json.getString("name"));
            String descriptionText = json.getString("description");

            // org.json returns the text null for a JSON null, so that value is shown as an empty
            // description.
            description.setText(descriptionText.equals("null") ? "" : descriptionText);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // callback must be set before any row is tapped.
                    callback.onCallback(view);
                }
            });

            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            // The icon URL is handed to Globals.imageLoader together with the mashal drawable and
            // the row's ImageView.
            Globals.imageLoader.DisplayImage(json.getString("icon"), R.drawable.mashal, icon);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // One entry per position: the newest view built for it.
        while (views.size() <= i) views.add(null);
        // Example: with three stored views and i = 5, nulls are added at indexes 3, 4 and 5, and
        // index 5 is then replaced; positions never built stay null.
        views.set(i, view);
        return view;
    }
}
