/*
 * Inflates the saved-status gallery screen, binds its empty-result label, list and pull-to-refresh
 * container by hand, and fills the list with the files of a fixed downloads subfolder, newest
 * first. onCreateView must set binding before it calls loadStatusFiles, because loading writes an
 * adapter into binding.recyclerView. The refresh listener and each adapter get a UserListCallbacks
 * tied to this fragment. A folder that cannot be listed hands the UI over to UiCaseRunnable with
 * 9.
 */
package app.ads;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.StatusSaverGalleryModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import app.databinding.StatusListBinding;
import app.downloader.ui.StatusGalleryAdapter;

public class StatusGalleryFragment extends Fragment {

    public StatusListBinding binding;
    /**
     * Raw list of StatusSaverGalleryModel entries. loadStatusFiles swaps in a new instance on each
     * call, so an adapter keeps the instance it was built with.
     */
    public ArrayList statusFiles ;

    public static final int INITIAL_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_status_saver_gallery, container, false);
        // viewId always holds the ID of the lookup that just ran, so if a child is absent the
        // exception below names exactly that view.
        int viewId = R.id.noresultfound;
        TextView noresultfound = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, viewId);
        if (noresultfound != null) {
            viewId = R.id.recststuslist;
            RecyclerView recststuslist = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, viewId);
            if (recststuslist != null) {
                viewId = R.id.swiperefreshlayout;
                SwipeRefreshLayout swiperefreshlayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, viewId);
                if (swiperefreshlayout != null) {
                    binding = new StatusListBinding(
                            (RelativeLayout) inflatedView,
                            noresultfound,
                            recststuslist,
                            swiperefreshlayout,
                            1
                    );


                    // Initialize the statusFiles list
                    statusFiles = new ArrayList();

                    // Setup SwipeRefreshLayout
                    binding.swipeRefreshLayout.setOnRefreshListener(new UserListCallbacks(this));

                    // Load status files initially
                    loadStatusFiles();

                    return binding.getRoot();
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String missingId = inflatedView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public final void loadStatusFiles() {
        statusFiles = new ArrayList<>(); // Clear the list before adding new files

        String statusDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/AIO_Status_Saver/";
        File statusFolder = new File(statusDir);
        // listFiles returns null when the path is not a readable directory, for example when the
        // folder was never created. An existing empty folder gives a zero-length array instead.
        File[] statusFilesList = statusFolder.listFiles();

        // Sorts by modification time, latest first. Zero or one entry needs no ordering.
        if (statusFilesList != null && statusFilesList.length > 1) {
            Arrays.sort(statusFilesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        if (statusFilesList != null) {
            for (int i = 0; i < statusFilesList.length; i++) {
                // Each title is the resource string plus the file's position after sorting. The
                // newest file gets suffix 0, and the third newest gets suffix 2.
                statusFiles.add(new StatusSaverGalleryModel(getString(R.string.savedstt) + i, Uri.fromFile(statusFilesList[i]), statusFilesList[i].getAbsolutePath(), statusFilesList[i].getName()));
            }

            // A fresh adapter is installed on every load, even with zero files, so an empty folder
            // shows an empty list.
            StatusGalleryAdapter adapter = new StatusGalleryAdapter(getActivity(), statusFiles, new UserListCallbacks(this));
            binding.recyclerView.setAdapter(adapter);
        } else {
            // Only the null case lands here.
            requireActivity().runOnUiThread(new UiCaseRunnable(this, 9));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
