/*
 * Shows messages to the user, either as a short toast or as an alert dialog with a fixed title, a
 * drawable icon and one positive button.
 */
package in.caltetor.code.android.yajan.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.yajan.R;

public class Screen {
    public static void toast(Context cGUI, String message) {
        Toast.makeText(cGUI, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pressing the positive button only closes the dialog.
     */
    public static void Alert(Context cGUI, String message) {

        new AlertDialog.Builder(cGUI)
                .setTitle("AWGP Parijans")
                .setMessage(message)
                .setIcon(R.drawable.mashal)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // YOU CAN ACCESS THE CLICKED BUTTON USING whichButton AND PROCEED ACCORDINGLY
                    }
                })
                .show();
    }

    /**
     * Same dialog, except that the button press is reported to callbackListener.
     */
    public static void Alert(Context cGUI, String message, CallbackListener callbackListener) {
        new AlertDialog.Builder(cGUI)
                .setTitle("AWGP Parijans")
                .setMessage(message)
                .setIcon(R.drawable.mashal)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        // whichButton here is the positive button's identifier,
                        // DialogInterface.BUTTON_POSITIVE.
                        callbackListener.onCallback(whichButton);
                    }
                })
                .show();
    }
}
