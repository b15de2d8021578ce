/*
 * Forwards a view click to one of six static handlers on DownloadMainFragment, chosen by the id
 * fixed at construction, and passes the fragment and the clicked view along. One listener class
 * can therefore serve several buttons.
 */
package app.ads;

import android.view.View;

import com.androoapps.snaploder.fragments.DownloadMainFragment;

public final class FragmentViewClickListener implements View.OnClickListener {
    public final int caseId;
    public final DownloadMainFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                DownloadMainFragment.onPasteClick(this.fragment, view);
                return;
            case 1:
                DownloadMainFragment.onDownloadClick(this.fragment, view);
                return;
            case 2:
                DownloadMainFragment.onOpenInstagramClick(this.fragment, view);
                return;
            case 3:
                DownloadMainFragment.onHelpClick(this.fragment, view);
                return;
            case 4:
                DownloadMainFragment.onClearClick(this.fragment, view);
                return;
            // Ids 0 to 4 each have their own handler; any other id, such as 5 or -1, goes to
            // onSettingsClick.
            default:
                DownloadMainFragment.onSettingsClick(this.fragment, view);
                return;
        }
    }

    public FragmentViewClickListener(DownloadMainFragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }
}
