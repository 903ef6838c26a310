/*
 * Shows an indeterminate progress dialog over the given activity and dismisses it on hide. The
 * dialog is created on the first show and dropped on hide, so the next show builds a new one.
 */
package in.caltetor.apps.awgpparijans.lib;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

public class Preloader {
    public ProgressDialog mProgressDialog;
    AppCompatActivity ctx;

    public Preloader(AppCompatActivity ctx1){
        ctx = ctx1;
    }
    public void show() {
        show("Loading...");
    }
    /**
     * The message is used only when the dialog is created, so a second show call while it is still
     * open keeps the first message.
     */
    public void show(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(ctx);
            mProgressDialog.setMessage(message);
            mProgressDialog.setIndeterminate(true);
        }
        mProgressDialog.show();
    }

    public void hide() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
