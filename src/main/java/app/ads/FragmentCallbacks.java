/*
 * Bundles the activity-result, pull-to-refresh and error callbacks for MediaListFragment;
 * ViewUpdateTask also creates one and hands it to StoryListAdapter. A successful result shows a
 * file-deleted toast, a refresh rebuilds the media list, and an error shows a generic toast or the
 * given text.
 */
package app.ads;

import android.widget.Toast;
import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.R;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.ErrorCallback;

import app.net.MessageUtils;

public final class FragmentCallbacks implements androidx.activity.result.ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, ErrorCallback {
    public final MediaListFragment owner;

    public FragmentCallbacks(MediaListFragment mediaListFragment) {
        this.owner = mediaListFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        MediaListFragment mediaListFragment = this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = MediaListFragment.INITIAL_INDEX;
        Objects.requireNonNull(mediaListFragment);
        // Only RESULT_OK shows the deleted-file toast.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(mediaListFragment.requireActivity(), mediaListFragment.requireActivity().getString(R.string.file_del), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh() {
        MediaListFragment mediaListFragment = this.owner;
        int i = MediaListFragment.INITIAL_INDEX;
        Objects.requireNonNull(mediaListFragment);
        // mediaList is replaced with a fresh empty list before loading, so the reload starts from
        // nothing rather than from the previous contents. The spinner is then turned off once
        // loadMediaFiles returns.
        mediaListFragment.mediaList = new ArrayList();
        mediaListFragment.loadMediaFiles();
        mediaListFragment.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onMessage(String str) {
        MediaListFragment mediaListFragment = this.owner;
        int i = MediaListFragment.INITIAL_INDEX;
        // This uses the same fallback as the file list: null gives the error_occ toast, and other
        // text goes to MessageUtils.showMessage, here with true rather than false.
        if (str == null) {
            Toast.makeText(mediaListFragment.requireActivity(), mediaListFragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            MessageUtils.showMessage(mediaListFragment.requireActivity(), str, true);
        }
    }
}
