/*
 * Lists the photos and videos of the app's download folder and reloads them on pull-to-refresh.
 * loadMediaFiles scans the folder on a background thread into mediaList. It then runs a
 * ViewUpdateTask on the UI thread if the fragment is still attached. listFolder is static and
 * shared with FileListFragment, which asks for the other side of the same media test.
 * FragmentCallbacks serves as both the refresh listener and the viewer result callback.
 */
package app.ads;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import app.downloader.ui.StoryListAdapter;
import app.util.Downloader;
import contract.StartActivityForResultContract;

/**
 * Grid of the photos and videos in the app's download folder (StoryListAdapter), reloaded on
 * swipe-to-refresh (FragmentCallbacks). The viewers are started through viewerLauncher.
 */
public class MediaListFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;

    /**
     * Filled by the background scan; replaced with an empty list each time the view is created.
     */
    public ArrayList mediaList = new ArrayList();
    public Binding binding;
    public FragmentCallbacks callbacks;
    public ActivityResultLauncher viewerLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbacks = new FragmentCallbacks(this);
        // Must run in onCreate, since launchers are registered before the fragment starts.
        viewerLauncher = registerForActivityResult(new StartActivityForResultContract(), callbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media_list, container, false);
        binding = new Binding(root);
        binding.swipeRefreshLayout.setOnRefreshListener(callbacks);
        // A new view starts from an empty list, so entries from an earlier view are not shown
        // twice.
        mediaList = new ArrayList();
        loadMediaFiles();
        return root;
    }

    /** Scans the folder off the main thread, then shows the result with ViewUpdateTask. */
    public void loadMediaFiles() {
        // The worker adds to this exact list, even if mediaList is later reassigned.
        ArrayList list = mediaList;
        FragmentActivity activity = requireActivity();
        // Hidden while scanning; ViewUpdateTask decides afterwards whether it returns.
        binding.emptyView.setVisibility(View.GONE);
        new Thread(() -> {
            list.addAll(listFolder(true));
            // State 0 marks an empty result and 1 a non-empty one; the task is built here but runs
            // only on the UI thread.
            ViewUpdateTask task = new ViewUpdateTask(this, list.isEmpty() ? 0 : 1);
            activity.runOnUiThread(() -> {
                // Skips the update when the fragment was detached during the scan.
                if (isAdded()) {
                    task.run();
                }
            });
        }).start();
    }

    /** The folder app.util.Downloader saves into. */
    public static File folder() {
        // Under the public Downloads directory; the folder may not exist yet.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), Downloader.FOLDER);
    }

    /**
     * The files of the download folder, newest first: the photos and videos when media is true,
     * the other files when it is false. Hidden files (e.g. downloads in progress) are left out.
     */
    public static ArrayList<File> listFolder(boolean media) {
        ArrayList<File> found = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, and that yields an
        // empty list.
        File[] files = folder().listFiles();
        if (files != null) {
            for (File file : files) {
                // Locale.ROOT keeps lower-casing independent of the device language, so
                // "PHOTO.JPG" becomes "photo.jpg" everywhere.
                String name = file.getName().toLowerCase(Locale.ROOT);
                // For example, "photo.jpeg" matches jpe?g and "anim.gif" matches gif, while
                // "song.mp3" is media only if StoryListAdapter.isVideo says so.
                boolean isMedia = StoryListAdapter.isVideo(name) || name.matches(".*\\.(jpe?g|png|webp|gif)");
                // Comparing isMedia with the flag splits the folder into two disjoint sets;
                // directories are never listed.
                if (file.isFile() && !file.isHidden() && isMedia == media) {
                    found.add(file);
                }
            }
        }
        // The newest modification time comes first.
        found.sort(LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        return found;
    }

    /**
     * Finds the empty view, list and refresh layout in a fragment_media_list root; the two list
     * fragments share it.
     */
    public static final class Binding {
        public final View emptyView;
        public final RecyclerView recyclerView;
        public final SwipeRefreshLayout swipeRefreshLayout;

        public Binding(View root) {
            this.emptyView = root.findViewById(R.id.emptyView);
            this.recyclerView = root.findViewById(R.id.recyclerView);
            this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        }
    }
}
