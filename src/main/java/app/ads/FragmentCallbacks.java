package app.ads;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.R;

import java.util.ArrayList;
import java.util.Objects;

import app.callbacks.ErrorCallback;

import app.net.MessageUtils;

/**
 * Callbacks for MediaListFragment covering an activity result, a pull-to-refresh reload and an
 * error message.
 */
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
        // -1 is Activity.RESULT_OK, and only that result shows the deleted-file toast.
        if (activityResult.getResultCode() == -1) {
            Toast.makeText(mediaListFragment.requireActivity(), mediaListFragment.requireActivity().getString(R.string.file_del), 0).show();
        }
    }

    @Override
    public final void onRefresh() {
        MediaListFragment mediaListFragment = this.owner;
        int i = MediaListFragment.INITIAL_INDEX;
        Objects.requireNonNull(mediaListFragment);
        // Starts from a new empty list before loading, then stops the refresh spinner.
        mediaListFragment.mediaList = new ArrayList();
        mediaListFragment.loadMediaFiles();
        mediaListFragment.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onMessage(String str) {
        MediaListFragment mediaListFragment = this.owner;
        int i = MediaListFragment.INITIAL_INDEX;
        // A null message falls back to the generic error string. Other text goes to MessageUtils
        // with flag true.
        if (str == null) {
            Toast.makeText(mediaListFragment.requireActivity(), mediaListFragment.requireActivity().getString(R.string.error_occ), 0).show();
        } else {
            MessageUtils.showMessage(mediaListFragment.requireActivity(), str, true);
        }
    }
}
