package app.ads;

import androidx.appcompat.widget.e_2;

import com.androoapps.snaploder.fragments.DownloadMainFragment;

import app.downloader.ui.StoryUsersListAdapter;

/**
 * Resets the story user list filter of the fragment's adapter.
 */
public final class FilterClearCallback implements e_2 {
    public final DownloadMainFragment fragment;

    public FilterClearCallback(DownloadMainFragment downloadMainFragment) {
        this.fragment = downloadMainFragment;
    }

    @Override
    public final boolean aux() {
        StoryUsersListAdapter storyUsersListAdapter = this.fragment.storyUsersListAdapter;
        storyUsersListAdapter.getFilter().filter("");
        return true;
    }
}
