/*
 * List adapter showing a JSONArray of objects, each needing integer id and string name keys, one
 * row per element. Each row's view ID is set to the item's id and a tap passes the tapped view to
 * the CallbackListener, so the listener can read getId and fetch the full object with getItemById.
 * setData must be called before the list asks for its count, since getCount reads the array
 * directly.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataListAdaptor extends BaseAdapter {

    AppCompatActivity context;
    LayoutInflater inflter;
    JSONArray data;
    CallbackListener callback;
    AppCompatActivity act;
    int selectedItemIndex = -1;
    int selectedItem = -1;


    /**
     * Each getView call inflates a fresh row and appends it here, so this list grows whenever rows
     * are drawn and can hold several views for one position.
     */
    public ArrayList<View> views = new ArrayList<>();

    public DataListAdaptor(AppCompatActivity activity){
        act = activity;
        context = activity;
        callback = null;
        inflter = LayoutInflater.from(act);
    }

    public DataListAdaptor(AppCompatActivity activity,CallbackListener callback){
        act = activity;
        context = activity;
        this.callback = callback;
        inflter = LayoutInflater.from(act);
    }

    public void setCallback(CallbackListener callback){
        this.callback = callback;
    }

    public void setData(JSONArray data){
        this.data = data;
    }

    public JSONArray getData(){
        return data;
    }

    @Override
    public int getCount() {
        return data.length();
    }

    public JSONObject getItemById(int id) throws JSONException {
        for(int i=0;i<data.length();i++){
            // Linear scan returning the first element with the given id; an element without an id
            // key throws out of the method.
            if(data.getJSONObject(i).getInt("id")==id){
                return data.getJSONObject(i);
            }
        }
        return null;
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        View view = inflter.inflate(R.layout.layout_data_list_adaptor, null);
        try {
            JSONObject item = data.getJSONObject(i);

            TextView name = (TextView) view.findViewById(R.id.name);

            view.setId(item.getInt("id"));
            name.setText(item.getString("name"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callback must be set, by constructor or setCallback, before a row is tapped.
                    callback.onCallback(v);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        views.add(view);
        return view;
    }
}
