/*
 * Wraps an AlertDialog whose Yes and No buttons call the subclass's onClickYes and onClickNo.
 * Building and showing happen inside the constructor, so creating a subclass instance is what puts
 * the dialog on screen. The public dialog field lets the caller dismiss or inspect it afterwards.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A Yes/No dialog, shown as soon as it is constructed. Closing it without a choice (back button,
 * tap outside) counts as No.
 */
public abstract class Confirmation {
    public AlertDialog dialog;

    public Confirmation(Context ctx, String title, String message) {
        dialog = new AlertDialog.Builder(ctx)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onClickYes();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onClickNo();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancelling goes to onClickNo as well, so a subclass does not need a
                        // third callback for a dialog that was closed without a button.
                        onClickNo();
                    }
                })
                .show();
    }

    public abstract void onClickYes();

    public abstract void onClickNo();
}
