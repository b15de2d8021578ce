package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's alert dialog: androidx's AlertDialog, made by {@link DialogBuilder}. */
public class AppAlertDialog extends AlertDialog {

    public AppAlertDialog(Context context) {
        super(context);
    }
}
