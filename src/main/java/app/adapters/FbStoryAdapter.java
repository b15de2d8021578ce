/*
 * Shows FileEntry stories in a RecyclerView: each row gets the owner name, a thumbnail loaded
 * through MediaUtils, and a play mark that is visible only for videos. Click handling is wired at
 * bind time. The image starts an ACTION_VIEW intent for the media URL with a video or image MIME
 * type. The download button hands the same URL to Downloader under a timestamped name. The list is
 * kept as given and read on every bind, so changes to it appear only after the adapter is
 * notified.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fbstories.FileEntry;
import app.net.MediaUtils;
import app.util.Downloader;

import com.androoapps.snaploder.R;

import java.util.List;

/**
 * Grid of Facebook stories (app.fbstories.FileEntry): thumbnail, owner name and a play mark for
 * videos. A tap on the thumbnail opens the media URL, the download button saves it.
 */
public final class FbStoryAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate rows and to start the viewer and the download; it may be a non-Activity
     * context, so the viewer intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    public final Context context;
    /**
     * Raw list whose elements are cast to FileEntry in onBindViewHolder; an element of any other
     * type throws ClassCastException there.
     */
    public final List stories;

    public FbStoryAdapter(Context context, List list) {
        this.context = context;
        this.stories = list;
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows instead of a crash.
        return this.stories == null ? 0 : this.stories.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // layout params.
        return new FbStoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_fb_story, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FbStoryViewHolder holder = (FbStoryViewHolder) viewHolder;
        FileEntry entry = (FileEntry) this.stories.get(i);
        holder.name.setText(entry.userName);
        // GONE rather than INVISIBLE, so a recycled image row takes no space for a mark left over
        // from a video.
        holder.playIcon.setVisibility(entry.isVideo ? View.VISIBLE : View.GONE);
        MediaUtils.with(this.context).load(entry.thumbnailUrl).into(holder.image);
        holder.image.setOnClickListener(v -> {
            try {
                // The MIME type follows isVideo, so a video entry offers video players and an
                // image entry offers viewers.
                this.context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(entry.mediaUrl), entry.isVideo ? "video/*" : "image/*").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app handles the URL and type; the user sees the generic
                // error instead.
                MediaUtils.showToast(this.context, this.context.getString(R.string.error_occ));
            }
        });
        // The name is made when the button is tapped, for example "fb_story_1700000000000" plus
        // ".mp4" for a video, so repeated downloads get distinct names.
        holder.downloadButton.setOnClickListener(v -> Downloader.download(this.context, entry.mediaUrl, "fb_story_" + System.currentTimeMillis(), entry.isVideo ? ".mp4" : ".png"));
    }

    /**
     * Looks up the four row views once per inflated row so binding does no findViewById.
     */
    public static final class FbStoryViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView playIcon;
        public final ImageView downloadButton;
        public final TextView name;

        public FbStoryViewHolder(View v) {
            super(v);
            this.image = v.findViewById(R.id.fbStoryImage);
            this.playIcon = v.findViewById(R.id.fbStoryPlayIcon);
            this.downloadButton = v.findViewById(R.id.fbStoryDownload);
            this.name = v.findViewById(R.id.fbStoryName);
        }
    }
}
