/*
 * Shows the setup layout; the screen has no behaviour beyond inflating activity_setup.
 */
package in.caltetor.apps.awgpparijans.screens.usermgmt;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;

public class Setup extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
    }
}
