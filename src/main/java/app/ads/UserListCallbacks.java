/*
 * Pull-to-refresh and error callbacks for StatusGalleryFragment. A refresh reloads the status
 * files and then stops the spinner, and an error shows a generic toast when the text is null or
 * the given text otherwise.
 */
package app.ads;

import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.R;

import app.callbacks.ErrorCallback;

import app.net.MessageUtils;

public final class UserListCallbacks implements SwipeRefreshLayout.OnRefreshListener, ErrorCallback {
    public final StatusGalleryFragment owner;

    public UserListCallbacks(StatusGalleryFragment statusGalleryFragment) {
        this.owner = statusGalleryFragment;
    }

    @Override
    public final void onRefresh() {
        StatusGalleryFragment statusGalleryFragment = this.owner;
        int i = StatusGalleryFragment.INITIAL_INDEX;
        statusGalleryFragment.loadStatusFiles();
        statusGalleryFragment.binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onMessage(String str) {
        StatusGalleryFragment statusGalleryFragment = this.owner;
        int i = StatusGalleryFragment.INITIAL_INDEX;
        // A null message falls back to the error_occ string. Other text goes to
        // MessageUtils.showMessage with false, as the file list does.
        if (str == null) {
            Toast.makeText(statusGalleryFragment.requireActivity(), statusGalleryFragment.requireActivity().getString(R.string.error_occ), Toast.LENGTH_SHORT).show();
        } else {
            MessageUtils.showMessage(statusGalleryFragment.requireActivity(), str, false);
        }
    }
}
