package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh listener: a refresh reloads the list. */
public interface ReloadListener extends SwipeRefreshLayout.OnRefreshListener {
    void onReload();

    @Override
    default void onRefresh() {
        onReload();
    }
}
