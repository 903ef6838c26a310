/*
 * Opens a titled screen whose grid is filled with the list adapter that Globals.menu returns for
 * the key 2971.
 */
package in.caltetor.apps.awgpparijans.screens.event;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

public class GetRegistration extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_registration);
        setTitle("Get Registration");
        GridView gridView = (GridView) findViewById(R.id.myGridView);
        gridView.setAdapter(Globals.menu.getLISTAdapter("2971"));
    }
}
