/*
 * Gives every activity one non-cancellable progress dialog, built lazily and then shown and hidden
 * through showAlertDialog and hideAlertDialog.
 */
package com.fenravo.common.base;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private AlertDialog alertDialog;

    /**
     * A progress dialog that the user cannot dismiss.
     */
    public static AlertDialog buildProgressDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .create();
    }

    public void showAlertDialog() {
        // The dialog is built on the first show and the same instance is reused afterwards.
        if (alertDialog == null) {
            alertDialog = buildProgressDialog(this);
        }
        alertDialog.show();
    }

    public void hideAlertDialog() {
        // Does nothing before the first show, so hiding first needs no check by the caller.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }
}
