/*
 * Forwards a button press from a dialog about one DownloadItem to a static handler on
 * DownloadMainFragment. It passes the fragment, the item, the dialog and the button index through
 * unchanged, and the id given at construction picks the handler.
 */
package app.ads;

import android.content.DialogInterface;

import app.model.DownloadItem;

import com.androoapps.snaploder.fragments.DownloadMainFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final DownloadMainFragment fragment;
    public final DownloadItem item;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (caseId) {
            case 0:
                DownloadMainFragment.onOpenItemDialogClick(this.fragment, this.item, dialogInterface, i);
                return;
            case 1:
                DownloadMainFragment.onShareItemDialogClick(this.fragment, this.item, dialogInterface, i);
                return;
            default:
                // Every id other than 0 and 1, negative ones included, reaches
                // onDeleteItemDialogClick, so an unexpected id ends up here rather than failing.
                DownloadMainFragment.onDeleteItemDialogClick(this.fragment, this.item, dialogInterface, i);
                return;
        }
    }

    public FragmentDialogClickListener(DownloadMainFragment fragment, DownloadItem item, int i) {
        this.caseId = i;
        this.fragment = fragment;
        this.item = item;
    }
}
