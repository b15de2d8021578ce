/*
 * Shows saved statuses as a grid of row_status cells. getItemCount and onBindViewHolder read the
 * shared statuses list, whose items are cast to StatusSaverGalleryModel. Each bound row loads its
 * thumbnail through MediaUtils and shows the play icon when StoryListAdapter.isVideo matches the
 * path. A tap checks the file at that moment, then reports a missing file to the callback or
 * starts the activity that StoryListAdapter.viewerIntent picks.
 */
package app.downloader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ErrorCallback;
import app.net.MediaUtils;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.StatusSaverGalleryModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved statuses. A tap opens the file in FullImageActivity or VideoPlayActivity; a file
 * that is gone reports an error through the callback.
 */
public final class StatusGalleryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList statuses;
    public final ErrorCallback callback;

    public StatusGalleryAdapter(Context context, ArrayList arrayList, ErrorCallback errorCallback) {
        this.context = context;
        this.statuses = arrayList;
        this.callback = errorCallback;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return this.statuses == null ? 0 : this.statuses.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StatusViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_status, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StatusViewHolder holder = (StatusViewHolder) viewHolder;
        // The list is raw, so every element must be a StatusSaverGalleryModel; any other type
        // fails here with a ClassCastException.
        StatusSaverGalleryModel status = (StatusSaverGalleryModel) this.statuses.get(i);
        String path = status.getPath();
        holder.title.setText(status.getTitle());
        holder.playIcon.setVisibility(StoryListAdapter.isVideo(path) ? View.VISIBLE : View.GONE);
        MediaUtils.with(this.context).load(path).into(holder.image);
        // The listener captures this row's path, and a recycled holder gets a fresh listener on
        // each bind. The existence check runs at tap time, because the file may have been deleted
        // after the row was bound.
        holder.itemView.setOnClickListener(v -> {
            if (!new File(path).exists()) {
                this.callback.onMessage(null);
                return;
            }
            // viewerIntent adds FLAG_ACTIVITY_NEW_TASK when context is not an Activity, which a
            // start from such a context requires.
            this.context.startActivity(StoryListAdapter.viewerIntent(this.context, path));
        });
    }

    public static final class StatusViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView playIcon;
        public final TextView title;

        public StatusViewHolder(View v) {
            super(v);
            this.image = v.findViewById(R.id.statusImage);
            this.playIcon = v.findViewById(R.id.statusPlayIcon);
            this.title = v.findViewById(R.id.statusTitle);
        }
    }
}
