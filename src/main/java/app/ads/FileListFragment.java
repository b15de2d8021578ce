/*
 * Lists the non-media files of the download folder and reloads them on pull-to-refresh. The folder
 * scan runs on a background thread. Its result is then applied on the UI thread, and only while
 * the fragment is still attached. It shares the fragment_media_list layout and Binding of
 * MediaListFragment. FileListCallbacks is used both as the refresh listener and as the result
 * callback of viewerLauncher.
 */
package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.androoapps.snaploder.R;

import java.util.ArrayList;

import app.downloader.ui.StoryListAdapter;
import contract.StartActivityForResultContract;

/**
 * The other files of the app's download folder (e.g. .mp3 audio), reloaded on swipe-to-refresh
 * (FileListCallbacks). The players are started through viewerLauncher.
 */
public class FileListFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;

    public MediaListFragment.Binding binding;
    public FileListCallbacks callbacks;
    public ActivityResultLauncher viewerLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before registering, because the same object serves as the launcher's result
        // callback.
        callbacks = new FileListCallbacks(this);
        // Registration happens in onCreate because activity-result launchers must be registered
        // before the fragment is started.
        viewerLauncher = registerForActivityResult(new StartActivityForResultContract(), callbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media_list, container, false);
        // Same layout as MediaListFragment, so its Binding finds the same three views.
        binding = new MediaListFragment.Binding(root);
        binding.swipeRefreshLayout.setOnRefreshListener(callbacks);
        loadFiles();
        return root;
    }

    /** Lists the folder off the main thread, then shows the files with StoryListAdapter, or the empty view. */
    public void loadFiles() {
        // Taken on the main thread before the worker starts; requireActivity would throw if called
        // after the fragment is detached.
        FragmentActivity activity = requireActivity();
        new Thread(() -> {
            // false selects everything that is not a photo or video, newest first.
            ArrayList files = MediaListFragment.listFolder(false);
            activity.runOnUiThread(() -> {
                // The scan can finish after the view is gone; touching binding then would update a
                // detached view.
                if (isAdded()) {
                    binding.emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
                    // A new adapter is set on every load, so a refresh replaces the whole list.
                    binding.recyclerView.setAdapter(new StoryListAdapter(activity, files, callbacks));
                }
            });
        }).start();
    }
}
