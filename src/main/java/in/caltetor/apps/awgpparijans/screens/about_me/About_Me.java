/*
 * Shows a grid whose items come from the list adapter that Globals.menu returns for the key
 * "2675", placed in the GridView with id myGridView.
 */
package in.caltetor.apps.awgpparijans.screens.about_me;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

public class About_Me extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        GridView list = findViewById(R.id.myGridView);
        // Globals.menu must already be set when this screen opens, since the adapter is taken from
        // it here.
        list.setAdapter(Globals.menu.getLISTAdapter("2675"));
    }
}
