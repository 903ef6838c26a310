package in.caltetor.apps.awgpparijans.screens.contacts;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

public class Contacts extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts2);

        GridView gridView = (GridView) findViewById(R.id.myGridView);
        // Shows the entries of menu id "2758" from the globally held menu. No request is made
        // here.
        gridView.setAdapter(Globals.menu.getLISTAdapter("2758"));

    }

}
