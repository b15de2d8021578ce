/*
 * Plain holder of the four views its constructor receives; it neither inflates nor looks anything
 * up, so the caller must pass views from one layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * View binding of fragment_status_saver_gallery (also the shape of a file-list screen): the root,
 * the empty-view text, the list and its pull-to-refresh.
 */
public final class StatusListBinding {
    public final RelativeLayout rootView;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public StatusListBinding(RelativeLayout rootView, TextView emptyView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, int i) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Gives back the root layout as a View, which UiCaseRunnable searches for noresultfound.
     */
    public View getRoot() {
        return this.rootView;
    }
}
