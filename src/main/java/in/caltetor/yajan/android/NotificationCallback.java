package in.caltetor.yajan.android;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened when a notification is tapped. It closes at once without showing any screen.
 */
public class NotificationCallback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = this.getIntent();

        this.finish();
    }
}
