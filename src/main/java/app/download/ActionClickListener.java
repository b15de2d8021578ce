/*
 * Routes a click from a link dialog to one of three handlers, chosen by the action code fixed at
 * construction. The dialog, activity and URL are captured once and passed through unchanged.
 */
package app.download;

import android.app.Dialog;
import android.view.View;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;

import app.net.MediaUtils;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final MainActivity activity;
    public final String url;

    public ActionClickListener(Dialog dialog, MainActivity activity, String url, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 hand the dialog to MainActivity's static handlers, which are left to close
        // it. Any other code, for example 2, closes the dialog here before loginSnapIntaWeb runs.
        switch (action) {
            case 0: {
                MainActivity.onLinkDialogClick(dialog, activity, url);
                break;
            }
            case 1: {
                MainActivity.onLinkDialogAlternateClick(dialog, activity, url);
                break;
            }
            default: {
                dialog.dismiss();
                try {
                    activity.loginSnapIntaWeb(url);
                    break;
                } catch (Exception e) {
                    // The progress dialog is closed inside its own try, so a failure there, such
                    // as a null dialog, cannot stop the error message below from showing.
                    try {
                        Dialog dialog = activity.progressDralogGenaratinglink;
                        dialog.dismiss();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    System.err.println("workkkkkkkkk 5.1");
                    e.printStackTrace();
                    MediaUtils.showMessage(activity, activity.getString(R.string.error_occ));
                    break;
                }
            }
        }
    }
}
