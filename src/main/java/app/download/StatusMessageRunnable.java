/*
 * Applies one status update to MainActivity's progress dialog, chosen by a fixed mode number.
 * Modes 0 to 5 only change the progress message text: 0 to 2 report that method 2 failed and
 * method 3 is next, and 3 to 5 report that method 1 failed and method 2 is next. Every other mode
 * dismisses the progress dialog and, unless the activity is finishing, shows an alert with a login
 * button and a cancel button. As a Runnable, the object carries its mode and activity until run is
 * called.
 */
package app.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;

public final class StatusMessageRunnable implements Runnable {
    /**
     * Selects the branch. 0 to 5 update text, 6 to 10 each pair with a distinct login code, and
     * every value outside 0 to 10, including negatives, takes the default prompt.
     */
    public final int mode;
    /**
     * Source of the progress dialog, the strings and the Context for the alert builder.
     */
    public final MainActivity activity;

    /**
     * Nothing is checked here, so an out-of-range mode is not an error; it simply selects the
     * default branch when run.
     */
    public StatusMessageRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Prompt modes pass these codes to LoginClickListener: 6 gives 9, 7 gives 10, 8 gives 11,
        // 9 gives 13, 10 gives 12, and any other mode gives 14. Modes 9 and 10 are not in
        // ascending order. Each mode also pairs with its own cancel listener from DialogClickListener,
        // so change code and listener together.
        switch (this.mode) {
            // Modes 0, 1 and 2 set the same text, and the progress dialog stays open; no alert
            // follows.
            case 0: {
                MainActivity mainActivity = this.activity;
                String tag = MainActivity.TAG;
                // progressDialog is read from the activity at run time rather than kept in this
                // object, so the run acts on whatever dialog the activity holds at that moment.
                ProgressDialog progress = mainActivity.progressDialog;
                progress.setMessage("Method 2 failed trying method 3");
                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                String tag = MainActivity.TAG;
                ProgressDialog progress = mainActivity.progressDialog;
                progress.setMessage("Method 2 failed trying method 3");
                return;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                String tag = MainActivity.TAG;
                ProgressDialog progress = mainActivity.progressDialog;
                progress.setMessage("Method 2 failed trying method 3");
                return;
            }
            // Modes 3, 4 and 5 likewise share one message, naming the step before the one that
            // modes 0 to 2 report.
            case 3: {
                MainActivity mainActivity = this.activity;
                int defaultMethod = DownloadSettings.DEFAULT_METHOD;
                ProgressDialog progress = mainActivity.progressDialog;
                progress.setMessage("Method 1 failed trying method 2");
                return;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                int defaultMethod = DownloadSettings.DEFAULT_METHOD;
                ProgressDialog progress = mainActivity.progressDialog;
                progress.setMessage("Method 1 failed trying method 2");
                return;
            }
            case 5: {
                MainActivity mainActivity = this.activity;
                int defaultMethod = DownloadSettings.DEFAULT_METHOD;
                ProgressDialog progress = mainActivity.progressDialog;
                progress.setMessage("Method 1 failed trying method 2");
                return;
            }
            // Prompt path. The progress dialog is dismissed before the check below, so it closes
            // even when no alert is shown.
            case 6: {
                MainActivity mainActivity = this.activity;
                int defaultId = DialogButtonIds.DEFAULT_ID;
                Dialog progress = mainActivity.progressDialog;
                progress.dismiss();
                // The alert is skipped while the activity is finishing; in that case the run ends
                // after the dismissal alone.
                if (!mainActivity.isFinishing()) {
                    // create() is called before the title, message and buttons are set, so they
                    // are applied to the AlertDialog itself rather than through the builder.
                    AlertDialog alert = new AlertDialog.Builder(mainActivity).create();
                    alert.setTitle(mainActivity.getString(R.string.logininsta));
                    alert.setMessage(mainActivity.getString(R.string.urlisprivate));
                    // The title and the positive button share R.string.logininsta.
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, mainActivity.getString(R.string.logininsta), new LoginClickListener(mainActivity, 9));
                    alert.setButton(DialogInterface.BUTTON_NEGATIVE, mainActivity.getString(R.string.cancel), DialogClickListener.DISMISS_CONFIG);
                    // show() comes last, so the alert appears with its title, message and both
                    // buttons already in place.
                    alert.show();
                }

                return;
            }
            // Mode 7 differs from mode 6 only in login code 10 and the DISMISS_CONFIG_C cancel
            // listener.
            case 7: {
                MainActivity mainActivity = this.activity;
                int defaultMode = MediaFetchThread.DEFAULT_MODE;
                Dialog progress = mainActivity.progressDialog;
                progress.dismiss();
                if (!mainActivity.isFinishing()) {
                    AlertDialog alert = new AlertDialog.Builder(mainActivity).create();
                    alert.setTitle(mainActivity.getString(R.string.logininsta));
                    alert.setMessage(mainActivity.getString(R.string.urlisprivate));
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, mainActivity.getString(R.string.logininsta), new LoginClickListener(mainActivity, 10));
                    alert.setButton(DialogInterface.BUTTON_NEGATIVE, mainActivity.getString(R.string.cancel), DialogClickListener.DISMISS_CONFIG_C);
                    alert.show();
                }

                return;
            }
            // Mode 8 pairs login code 11 with DISMISS_CONFIG_B; everything else matches modes 6
            // and 7.
            case 8: {
                MainActivity mainActivity = this.activity;
                int defaultId = DialogButtonIds.DEFAULT_ID;
                Dialog progress = mainActivity.progressDialog;
                progress.dismiss();
                if (!mainActivity.isFinishing()) {
                    AlertDialog alert = new AlertDialog.Builder(mainActivity).create();
                    alert.setTitle(mainActivity.getString(R.string.logininsta));
                    alert.setMessage(mainActivity.getString(R.string.urlisprivate));
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, mainActivity.getString(R.string.logininsta), new LoginClickListener(mainActivity, 11));
                    alert.setButton(DialogInterface.BUTTON_NEGATIVE, mainActivity.getString(R.string.cancel), DialogClickListener.DISMISS_CONFIG_B);
                    alert.show();
                }

                return;
            }
            // Mode 9 pairs code 13 with DISMISS_PROFILE_B, and mode 10 pairs code 12 with
            // DISMISS_PROFILE, so here the _B suffix sits with the higher code.
            case 9: {
                MainActivity mainActivity = this.activity;
                int linkMode = LinkDownloadThread.LINK_MODE;
                Dialog progress = mainActivity.progressDialog;
                progress.dismiss();
                if (!mainActivity.isFinishing()) {
                    AlertDialog alert = new AlertDialog.Builder(mainActivity).create();
                    alert.setTitle(mainActivity.getString(R.string.logininsta));
                    alert.setMessage(mainActivity.getString(R.string.urlisprivate));
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, mainActivity.getString(R.string.logininsta), new LoginClickListener(mainActivity, 13));
                    alert.setButton(DialogInterface.BUTTON_NEGATIVE, mainActivity.getString(R.string.cancel), DialogClickListener.DISMISS_PROFILE_B);
                    alert.show();
                }

                return;
            }
            case 10: {
                MainActivity mainActivity = this.activity;
                int linkMode = LinkDownloadThread.LINK_MODE;
                Dialog progress = mainActivity.progressDialog;
                progress.dismiss();
                if (!mainActivity.isFinishing()) {
                    AlertDialog alert = new AlertDialog.Builder(mainActivity).create();
                    alert.setTitle(mainActivity.getString(R.string.logininsta));
                    alert.setMessage(mainActivity.getString(R.string.urlisprivate));
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, mainActivity.getString(R.string.logininsta), new LoginClickListener(mainActivity, 12));
                    alert.setButton(DialogInterface.BUTTON_NEGATIVE, mainActivity.getString(R.string.cancel), DialogClickListener.DISMISS_PROFILE);
                    alert.show();
                }

                return;
            }
            // Catches every mode outside 0 to 10, for example 11 or -1, and uses login code 14
            // with DISMISS_PLAIN_B.
            default: {
                MainActivity mainActivity = this.activity;
                Dialog progress = mainActivity.progressDialog;
                progress.dismiss();
                if (!mainActivity.isFinishing()) {
                    AlertDialog alert = new AlertDialog.Builder(mainActivity).create();
                    alert.setTitle(mainActivity.getString(R.string.logininsta));
                    alert.setMessage(mainActivity.getString(R.string.urlisprivate));
                    alert.setButton(DialogInterface.BUTTON_POSITIVE, mainActivity.getString(R.string.logininsta), new LoginClickListener(mainActivity, 14));
                    alert.setButton(DialogInterface.BUTTON_NEGATIVE, mainActivity.getString(R.string.cancel), DialogClickListener.DISMISS_PLAIN_B);
                    alert.show();
                }
            }
        }
    }
}
