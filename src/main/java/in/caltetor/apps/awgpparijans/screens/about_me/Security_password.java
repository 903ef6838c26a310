/*
 * Shows the activity_security_password layout and nothing else; no data is loaded and no views are
 * wired in this code.
 */
package in.caltetor.apps.awgpparijans.screens.about_me;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;

public class Security_password extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_password);
    }
}
