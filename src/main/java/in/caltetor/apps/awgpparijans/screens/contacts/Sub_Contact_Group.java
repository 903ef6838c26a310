/*
 * Shows the menu entries under the menuId passed in the extras, titled with menuName. The grid's
 * adapter is built by the shared Globals.menu, so no request or click handling is done in this
 * class.
 */
package in.caltetor.apps.awgpparijans.screens.contacts;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

public class Sub_Contact_Group extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mangal_contacts);

        GridView gridView = (GridView) findViewById(R.id.myGridView);
        Bundle extras = getIntent().getExtras();
        String menuId = extras.getString("menuId");
        this.setTitle(extras.getCharSequence("menuName"));
        gridView.setAdapter(Globals.menu.getLISTAdapter(menuId));

    }
}
