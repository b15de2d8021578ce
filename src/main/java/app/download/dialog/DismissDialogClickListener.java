/*
 * Dialog button handler that closes the clicked dialog and, unless the shared keepDialog flag is
 * set, also closes the shared progress dialog in DownloadVideosMain.
 */
package app.download.dialog;

import android.content.DialogInterface;

import com.androoapps.snaploder.webservices.DownloadVideosMain;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!DownloadVideosMain.keepDialog) {
            DownloadVideosMain.progressDialog.dismiss();
        }
        dialogInterface.dismiss();
    }
}
