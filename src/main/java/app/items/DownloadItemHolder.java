/*
 * Ties a row view to the ActivityRef it was built with. Both are fixed at construction, and no
 * child views are looked up here.
 */
package app.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.refs.ActivityRef;

/**
 * Row of the downloads list; activityRef holds the fragment that opens a tapped file.
 */
public class DownloadItemHolder extends RecyclerView.ViewHolder {
    public final ActivityRef activityRef;

    public DownloadItemHolder(View itemView, ActivityRef activityRef) {
        super(itemView);
        this.activityRef = activityRef;
    }
}
