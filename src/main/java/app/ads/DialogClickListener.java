/*
 * Routes one dialog button press to one of two static handlers on DownloadMainFragment, passing
 * along the stored DialogCallback, the fragment, the dialog and the button index. The mode, fixed
 * when the listener is built, decides which handler runs.
 */
package app.ads;

import android.content.DialogInterface;

import com.androoapps.snaploder.fragments.DownloadMainFragment;

import app.dialogs.DialogCallback;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final DownloadMainFragment fragment;
    public final DialogCallback callback;
    public final int mode;

    /**
     * Putting the fragment first sets mode 1, which sends clicks to the negative handler; only the
     * callback-first constructor below yields mode 0 and the positive handler.
     */
    public DialogClickListener(DownloadMainFragment downloadMainFragment, DialogCallback dialogCallback) {
        this.mode = 1;
        this.fragment = downloadMainFragment;
        this.callback = dialogCallback;
    }

    public DialogClickListener(DialogCallback dialogCallback, DownloadMainFragment downloadMainFragment) {
        this.mode = 0;
        this.callback = dialogCallback;
        this.fragment = downloadMainFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                DownloadMainFragment.onCallbackDialogPositiveClick(this.callback, this.fragment, dialogInterface, i);
                return;
            default:
                DownloadMainFragment.onCallbackDialogNegativeClick(this.fragment, this.callback, dialogInterface, i);
                return;
        }
    }
}
