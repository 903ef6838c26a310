/*
 * Shows the activity_mission_activities layout and nothing more; no views are looked up and no
 * data is loaded here.
 */
package in.caltetor.apps.awgpparijans.screens.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;

public class MissionActivities extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_activities);
    }
}
