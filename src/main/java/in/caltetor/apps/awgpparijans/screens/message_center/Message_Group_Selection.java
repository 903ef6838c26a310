package in.caltetor.apps.awgpparijans.screens.message_center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

import org.json.JSONException;

/**
 * Picks the groups to forward a message to. The caller sets Globals.callback first. The select
 * button leaves the listed groups in Globals.jsonArray, each with "code" and "selected" ("1" for
 * the chosen ones), calls Globals.callback.send and closes.
 */
public class Message_Group_Selection extends AppCompatActivity {
    MessageGroupSelectionAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message__group__selection);
        setTitle("Select groups");

        adaptor = new MessageGroupSelectionAdaptor(this);
        // Only groups the user can write to are offered as targets.
        try {
            adaptor.setData(Globals.messageGroup.getWritableJSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GridView bookList = (GridView) findViewById(R.id.bookList);
        bookList.setAdapter(adaptor);

        FloatingActionButton selectButton = (FloatingActionButton) findViewById(R.id.selectButton);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Globals.jsonArray = adaptor.getData();
                if (Globals.callback != null) {
                    Globals.callback.send(Activity.RESULT_OK, null);
                }
                finish();
            }
        });
    }
}
