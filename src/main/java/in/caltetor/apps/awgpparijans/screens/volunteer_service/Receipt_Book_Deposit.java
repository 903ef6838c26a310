/*
 * Shows a menu grid whose adapter comes from Globals.menu for the key "2682".
 */
package in.caltetor.apps.awgpparijans.screens.volunteer_service;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;

public class Receipt_Book_Deposit extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_receipt__book__deposit);
    GridView gridview = findViewById(R.id.myGridView);
    try {
      // Any failure while building the adapter is only logged, leaving the grid empty while the
      // screen stays open.
      gridview.setAdapter(Globals.menu
        .getLISTAdapter("2682"));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
