/*
 * Shows the activity_volunteer__information layout and sets a fixed screen title; no data is
 * fetched and no views are wired here.
 */
package in.caltetor.apps.awgpparijans.screens.about_me;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;

public class Volunteer_Information extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volunteer__information);
        setTitle("Volunteer Information - My Profile");
    }
}
