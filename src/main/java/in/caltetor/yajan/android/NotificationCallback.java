/*
 * Opened as a notification's target, this activity closes itself as soon as it is created.
 */
package in.caltetor.yajan.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationCallback extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.finish();
    }
}
