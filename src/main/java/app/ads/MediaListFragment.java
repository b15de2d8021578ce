package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.R;

import java.util.ArrayList;

/**
 * Grid of the media files in a folder (StoryListAdapter), reloaded on swipe-to-refresh
 * (FragmentCallbacks).
 */
public class MediaListFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;

    public ArrayList mediaList = new ArrayList();
    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media_list, container, false);
        binding = new Binding(root);
        return root;
    }

    /** Scans the folder off the main thread, then shows the result with ViewUpdateTask. */
    public void loadMediaFiles() {
        throw new UnsupportedOperationException("issue 8");
    }

    public static final class Binding {
        public final View emptyView;
        public final RecyclerView recyclerView;
        public final SwipeRefreshLayout swipeRefreshLayout;

        public Binding(View root) {
            this.emptyView = root.findViewById(R.id.emptyView);
            this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
            this.swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
        }
    }
}
