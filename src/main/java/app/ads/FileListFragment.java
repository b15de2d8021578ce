package app.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.R;

/**
 * List of the files in a folder, reloaded on swipe-to-refresh (FileListCallbacks).
 */
public class FileListFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;

    public Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_file_list, container, false);
        binding = new Binding(root);
        return root;
    }

    public void loadFiles() {
        throw new UnsupportedOperationException("issue 8");
    }

    public static final class Binding {
        public final SwipeRefreshLayout swipeRefreshLayout;
        public final RecyclerView recyclerView;

        public Binding(View root) {
            this.swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout);
            this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        }
    }
}
