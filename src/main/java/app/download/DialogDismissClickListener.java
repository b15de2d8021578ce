/*
 * Closes a dialog on click. For any action code other than 0 and 1, it then notifies
 * DownloadVideosMain through afterDialogDismissed.
 */
package app.download;

import android.app.Dialog;
import android.view.View;

import com.androoapps.snaploder.webservices.DownloadVideosMain;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            // Dismissal runs first, so afterDialogDismissed always sees the dialog closed. The
            // default branch behaves the same for every code above 2.
            case 2: {
                dialog.dismiss();
                DownloadVideosMain.afterDialogDismissed();
                break;
            }
            default: {
                dialog.dismiss();
                DownloadVideosMain.afterDialogDismissed();
                break;
            }
        }
    }
}
