/*
 * Handles dialog buttons through shared preset listeners that differ only by an integer kind.
 * onClick switches on that kind and ignores which button was pressed. Kinds 0 to 17 and 22 dismiss
 * the dialog that was clicked. Kinds 18 and 23 instead dismiss the static
 * DownloadVideosMain.dialog, and only while DownloadVideosMain.isStarted is false. Kinds 19, 20
 * and 21 call DownloadVideosMain.show() and do not dismiss the clicked dialog themselves.
 */
package app.download;

import android.content.DialogInterface;

import app.download.dialog.ConfirmDialogs;
import app.download.dialog.DialogIds;
import app.download.dialog.ProgressDialogs;
import app.ads.MediaDownloadThread;

import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The preset instances hold no state besides kind, so one instance can be attached to any
     * number of dialogs at once.
     */
    public static final DialogClickListener CANCEL_NOTIFY;
    public static final DialogClickListener DISMISS_BINDING;
    public static final DialogClickListener DISMISS_BINDING_B;
    public static final DialogClickListener DISMISS_CONFIG;
    public static final DialogClickListener DISMISS_CONFIG_B;
    public static final DialogClickListener DISMISS_MAIN_A;
    public static final DialogClickListener DISMISS_MAIN_B;
    public static final DialogClickListener DISMISS_NOTIFY;
    public static final DialogClickListener DISMISS_ONLY;
    public static final DialogClickListener DISMISS_PLAIN_B;
    public static final DialogClickListener DISMISS_PLAIN_C;
    public static final DialogClickListener DISMISS_PLAIN_D;
    public static final DialogClickListener DISMISS_PLAIN_E;
    public static final DialogClickListener DISMISS_PLAIN_F;
    public static final DialogClickListener DISMISS_PROFILE;
    public static final DialogClickListener DISMISS_PROFILE_B;
    public static final DialogClickListener DISMISS_STATE;
    public static final DialogClickListener DISMISS_STATE_B;
    public static final DialogClickListener DISMISS_STATE_C;
    public static final DialogClickListener DISMISS_CONFIG_C;
    public static final DialogClickListener DISMISS_TOKEN;
    public static final DialogClickListener RELOAD_DOWNLOADS;
    public static final DialogClickListener RELOAD_DOWNLOADS_B;
    public static final DialogClickListener CANCEL_CHOOSER;
    public static final DialogClickListener RETRY_RELOAD;
    /**
     * Branch selector for onClick. Values 0 to 22 have their own case; every other value, 23
     * included, falls to default.
     */
    public final int kind;

    static {
        // The constants map to kinds 0 to 23, and DISMISS_STATE_C is the only duplicate. Changing
        // a number here changes which branch that constant takes.
        DISMISS_MAIN_A = new DialogClickListener(0);
        DISMISS_MAIN_B = new DialogClickListener(1);
        DISMISS_ONLY = new DialogClickListener(2);
        DISMISS_CONFIG = new DialogClickListener(3);
        DISMISS_CONFIG_C = new DialogClickListener(4);
        DISMISS_CONFIG_B = new DialogClickListener(5);
        DISMISS_PROFILE = new DialogClickListener(6);
        DISMISS_PROFILE_B = new DialogClickListener(7);
        DISMISS_PLAIN_B = new DialogClickListener(8);
        DISMISS_PLAIN_C = new DialogClickListener(9);
        DISMISS_STATE = new DialogClickListener(10);
        DISMISS_TOKEN = new DialogClickListener(11);
        DISMISS_STATE_B = new DialogClickListener(12);
        // A plain dismiss: it shares kind 2 (DISMISS_ONLY).
        DISMISS_STATE_C = new DialogClickListener(2);
        DISMISS_BINDING = new DialogClickListener(13);
        DISMISS_BINDING_B = new DialogClickListener(14);
        DISMISS_PLAIN_D = new DialogClickListener(15);
        DISMISS_PLAIN_E = new DialogClickListener(16);
        DISMISS_PLAIN_F = new DialogClickListener(17);
        CANCEL_CHOOSER = new DialogClickListener(18);
        RETRY_RELOAD = new DialogClickListener(19);
        RELOAD_DOWNLOADS = new DialogClickListener(20);
        RELOAD_DOWNLOADS_B = new DialogClickListener(21);
        DISMISS_NOTIFY = new DialogClickListener(22);
        CANCEL_NOTIFY = new DialogClickListener(23);
    }

    /**
     * The constructor is public, so callers can build listeners with any kind. An unlisted value
     * such as 24 or -1 behaves like CANCEL_NOTIFY.
     */
    public DialogClickListener(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is never read, so positive, negative and neutral buttons act the same
        // for a given kind.
        switch (this.kind) {
            case 0: {
                String tag = MainActivity.TAG;
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                String tag = MainActivity.TAG;
                dialogInterface.dismiss();
                return;
            }
            // A plain dismiss with no other effect, used by DISMISS_ONLY and DISMISS_STATE_C.
            case 2:
                dialogInterface.dismiss();
                return;
            case 3: {
                int mode = DialogButtonIds.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                int mode = MediaFetchThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                int mode = DialogButtonIds.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                int mode = LinkDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 7: {
                int mode = LinkDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 8:
                dialogInterface.dismiss();
                return;
            case 9:
                dialogInterface.dismiss();
                return;
            case 10: {
                int mode = MediaDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 11: {
                int mode = MediaFetchThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 12: {
                int mode = MediaDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 13: {
                int mode = LinkDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 14: {
                int mode = LinkDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            case 15:
                dialogInterface.dismiss();
                return;
            case 16:
                dialogInterface.dismiss();
                return;
            case 17:
                dialogInterface.dismiss();
                return;
            case 18: {
                int mode = DialogIds.DEFAULT_MODE;
                // Acts on DownloadVideosMain's static dialog rather than on the dialogInterface
                // passed in. While isStarted is true the click does nothing and that dialog stays
                // on screen.
                if (!DownloadVideosMain.isStarted) {
                    DownloadVideosMain.dialog.dismiss();
                }
                return;
            }
            case 19: {
                int mode = DialogIds.DEFAULT_MODE;
                // Only show() is called; this branch does not dismiss the clicked dialog.
                DownloadVideosMain.show();
                return;
            }
            // Same effect as kinds 19 and 21. The three differ only in the class whose
            // DEFAULT_MODE they read.
            case 20: {
                int mode = ProgressDialogs.DEFAULT_MODE;
                DownloadVideosMain.show();
                return;
            }
            case 21: {
                int mode = DialogIds.DEFAULT_MODE;
                DownloadVideosMain.show();
                return;
            }
            // Dismisses the clicked dialog, unlike kind 23, which acts on DownloadVideosMain's
            // dialog.
            case 22: {
                int mode = ConfirmDialogs.DEFAULT_MODE;
                dialogInterface.dismiss();
                return;
            }
            // Reached by CANCEL_NOTIFY (kind 23) and by any kind without its own case; it runs the
            // same logic as kind 18.
            default: {
                int mode = ConfirmDialogs.DEFAULT_MODE;
                if (!DownloadVideosMain.isStarted) {
                    DownloadVideosMain.dialog.dismiss();
                }
                return;
            }
        }
    }
}
