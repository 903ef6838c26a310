/*
 * Activity that lists the cities in Globals.city using a ListOfValue picker labelled by each row's
 * name field; tapping a row stores that JSON object in Globals.selectedObject and closes the
 * screen.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.code.android.yajan.ui.ListOfValue;

import org.json.JSONException;
import org.json.JSONObject;

public class CityMaster extends AppCompatActivity {

    @Override
    protected void onStop() {
        // Runs on every stop, including when the user leaves without choosing, so the receiver
        // must not assume selectedObject was just set.
        Globals.callback.send(1,new Bundle());
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_master);
        ListOfValue lc = new ListOfValue(this){

            @Override
            protected void onItemClick(JSONObject selectedData) {
                Globals.selectedObject = selectedData;
                CityMaster.this.finish();
            }
        };
        try {
            lc.displayField("name");
            for (int i = 0; i < Globals.city.list.size(); i++) {

                lc.addRow(Globals.city.list.get(i));
            }
            lc.render();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
