/*
 * When the fragment's search view closes, this reruns the story users adapter's filter with an
 * empty query.
 */
package app.ads;

import androidx.appcompat.widget.SearchView;

import com.androoapps.snaploder.fragments.DownloadMainFragment;

import app.downloader.ui.StoryUsersListAdapter;

public final class FilterClearCallback implements SearchView.OnCloseListener {
    public final DownloadMainFragment fragment;

    public FilterClearCallback(DownloadMainFragment downloadMainFragment) {
        this.fragment = downloadMainFragment;
    }

    @Override
    public final boolean onClose() {
        StoryUsersListAdapter storyUsersListAdapter = this.fragment.storyUsersListAdapter;
        storyUsersListAdapter.getFilter().filter("");
        // Returning true tells SearchView that the close was handled here, so its default step of
        // clearing and collapsing is skipped.
        return true;
    }
}
