/*
 * Adapter for a list of family members, where each element is a JSON object with name, mobile, dob
 * and relation strings. addItem appends an element and setData swaps in a whole array. Each row's
 * remove button deletes that row's element and then passes this adapter to the callback. The
 * adapter does not refresh any view itself; redrawing after a removal is left to the callback's
 * owner.
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.content.Context;
import android.os.Build;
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

public class Member_Registration_Family_Adaptor extends BaseAdapter {
    Context context;
    LayoutInflater inflter;
    /**
     * Starts as an empty array so getCount works before any setData call; setData swaps in the
     * caller's array.
     */
    JSONArray data;
    /**
     * Invoked with this adapter after each removal so the owner can redraw.
     */
    CallbackListener callback;

    public Member_Registration_Family_Adaptor(Context applicationContext,CallbackListener callback) {
        this.context = applicationContext;
        this.data=new JSONArray();
        inflter=(LayoutInflater.from(applicationContext));
        this.callback=callback;
    }

    public void setData(JSONArray data){
        this.data=data;
    }

    public JSONArray getData(){
        return this.data;
    }


    /**
     * Appends one object with four string fields; the row layout later reads these same four keys.
     */
    public void addItem(String name,String mobile,String dob,String relation){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("name",name);
            jsonObject.put("mobile",mobile);
            jsonObject.put("dob",dob);
            jsonObject.put("relation",relation);
            this.data.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void remove(int position){
        // JSONArray.remove exists only from API 19 (KITKAT); on older devices nothing is removed,
        // but the callback still fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.data.remove(position);
        }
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
        // A new row is built on each call, so the remove button's position always comes from this
        // call.
        View itemView=inflter.inflate(R.layout.layout_member_registration_family_detail, null);;
        try {
            // getString throws if any of the four keys is missing, and the catch then leaves that
            // row with the layout's defaults.
            JSONObject jsonObject = this.data.getJSONObject(position);
            TextView name=(TextView)itemView.findViewById(R.id.name);
            TextView relation=(TextView)itemView.findViewById(R.id.relation);
            TextView mobile=(TextView)itemView.findViewById(R.id.mobile);
            TextView dob=(TextView)itemView.findViewById(R.id.dob);
            // Holds this adapter so the click listener can reach it.
            final Member_Registration_Family_Adaptor mfa=this;
            name.setText(jsonObject.getString("name"));
            relation.setText(jsonObject.getString("relation"));
            mobile.setText(jsonObject.getString("mobile"));
            dob.setText(jsonObject.getString("dob"));
            Button removeButton=(Button)itemView.findViewById(R.id.removeButton);
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position was fixed when the row was built. A removal shifts later
                    // elements down, so the rows have to be rebuilt before another remove button
                    // is used, or it would remove the wrong element.
                    mfa.remove(position);
                    callback.onCallback(mfa);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  itemView;
    }
}
