/*
 * Shows the loading layout; openHome, a View click handler, starts MainActivity with
 * FLAG_ACTIVITY_NO_HISTORY added, so MainActivity leaves no history entry once the user moves
 * away.
 */
package in.caltetor.apps.awgpparijans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class app_loading extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_loading);
    }

    public void openHome(View view){
        Intent it = new Intent(this, MainActivity.class);
        it.setFlags(it.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(it);
    }
}
