/*
 * Turns one dialog click into a fragment action chosen by an integer mode fixed at construction.
 * Modes 0 to 3 pass the dialog and button index to the matching static handler on
 * DownloadMainFragment. Every other mode dismisses the dialog and opens InstagramLoginActivity
 * from the fragment.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;

import com.androoapps.snaploder.activities.InstagramLoginActivity;
import com.androoapps.snaploder.fragments.DownloadMainFragment;

import app.download.LinkDownloadThread;
import app.download.MediaFetchThread;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final DownloadMainFragment fragment;
    public final int mode;

    /**
     * The caller picks the behavior through i: 0 positive, 1 negative, 2 neutral, 3 the dismiss
     * handler, and any other value starts the login screen.
     */
    public DialogOptionListener(DownloadMainFragment downloadMainFragment, int i) {
        this.mode = i;
        this.fragment = downloadMainFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                // The DialogInterface and button index are passed through unchanged; the handlers
                // are static, so the fragment is handed to them explicitly.
                DownloadMainFragment.onDialogPositiveClick(this.fragment, dialogInterface, i);
                return;
            case 1:
                DownloadMainFragment.onDialogNegativeClick(this.fragment, dialogInterface, i);
                return;
            case 2:
                DownloadMainFragment.onDialogNeutralClick(this.fragment, dialogInterface, i);
                return;
            case 3:
                DownloadMainFragment.onDialogDismissClick(this.fragment, dialogInterface, i);
                return;
            case 4:
                DownloadMainFragment downloadMainFragment = this.fragment;
                int i2 = MediaDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                // Because this uses startActivityForResult, the login activity's outcome comes
                // back to this fragment's onActivityResult tagged with request code 200.
                downloadMainFragment.startActivityForResult(new Intent(downloadMainFragment.getActivity(), InstagramLoginActivity.class), 200);
                return;
            case 5:
                DownloadMainFragment downloadMainFragment2 = this.fragment;
                int i3 = MediaFetchThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                downloadMainFragment2.startActivityForResult(new Intent(downloadMainFragment2.getActivity(), InstagramLoginActivity.class), 200);
                return;
            case 6:
                DownloadMainFragment downloadMainFragment3 = this.fragment;
                int i4 = MediaDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                downloadMainFragment3.startActivityForResult(new Intent(downloadMainFragment3.getActivity(), InstagramLoginActivity.class), 200);
                return;
            case 7:
                DownloadMainFragment downloadMainFragment4 = this.fragment;
                int i5 = LinkDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                downloadMainFragment4.startActivityForResult(new Intent(downloadMainFragment4.getActivity(), InstagramLoginActivity.class), 200);
                return;
            case 8:
                DownloadMainFragment downloadMainFragment5 = this.fragment;
                int i6 = LinkDownloadThread.DEFAULT_MODE;
                dialogInterface.dismiss();
                downloadMainFragment5.startActivityForResult(new Intent(downloadMainFragment5.getActivity(), InstagramLoginActivity.class), 200);
                return;
            // Any mode outside 0 to 8, such as 9 or -1, lands here and does exactly what modes 4
            // to 8 do: dismiss, then launch login with request code 200.
            default:
                DownloadMainFragment downloadMainFragment6 = this.fragment;
                dialogInterface.dismiss();
                downloadMainFragment6.startActivityForResult(new Intent(downloadMainFragment6.getActivity(), InstagramLoginActivity.class), 200);
                return;
        }
    }
}
