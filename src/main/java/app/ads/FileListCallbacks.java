/*
 * Bundles three callbacks for FileListFragment in one object. An activity result shows a
 * file-deleted toast on success, a pull-to-refresh reloads the file list, and an error shows
 * either a generic toast or the given text.
 */
package app.ads;

import android.widget.Toast;
import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.R;

import java.util.Objects;

import app.callbacks.ErrorCallback;

import app.net.MessageUtils;

public final class FileListCallbacks implements androidx.activity.result.ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, ErrorCallback {
    public final FileListFragment owner;

    public FileListCallbacks(FileListFragment fileListFragment) {
        this.owner = fileListFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        FileListFragment fileListFragment = this.owner;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = FileListFragment.INITIAL_INDEX;
        // This throws NullPointerException when the listener was built with a null fragment, and
        // it does so before the result code is read.
        Objects.requireNonNull(fileListFragment);
        // Any result code other than RESULT_OK is ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(fileListFragment.requireActivity(), fileListFragment.requireActivity().getString(R.string.file_del), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh() {
        FileListFragment fileListFragment = this.owner;
        int i = FileListFragment.INITIAL_INDEX;
        fileListFragment.loadFiles();
        // loadFiles runs first, and the spinner is switched off as soon as it returns.
        fileListFragment.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onMessage(String str) {
        FileListFragment fileListFragment = this.owner;
        int i = FileListFragment.INITIAL_INDEX;
        // A null message falls back to the localized error_occ string as a short toast. Any other
        // text, including an empty one, goes to MessageUtils.showMessage with false.
        if (str == null) {
            Toast.makeText(fileListFragment.requireActivity(), fileListFragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            MessageUtils.showMessage(fileListFragment.requireActivity(), str, false);
        }
    }
}
