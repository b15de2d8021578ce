/*
 * Caches the views of one story row and exposes some of them under two names. The video and
 * download icons are each reachable through two fields that hold the same view object. The
 * username label and the clickable linear layout are looked up only into locals and are not kept.
 */
package app.downloader.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

public final class StoryViewHolder extends RecyclerView.ViewHolder {
    public StoryViewHolder(View v) {
        super(v);
        this.storyContainer = (RelativeLayout) v.findViewById(R.id.relativinstastoryplace);
        TextView username = (TextView) v.findViewById(R.id.profileUserName);
        this.storyImage = (ImageView) v.findViewById(R.id.storyimgview);
        this.storyVideo = (ImageView) v.findViewById(R.id.storyVIDview);
        this.downloadIcon = (ImageView) v.findViewById(R.id.downloadID);
        LinearLayout linLayClick = (LinearLayout) v.findViewById(R.id.linlayoutclickinsta);
        // StoryAdapter reads the video and download icons under these names.
        this.videoIcon = this.storyVideo;
        this.downloadButton = this.downloadIcon;
        this.shareButton = (ImageView) v.findViewById(R.id.shareID);
    }

    /**
     * Same object as storyVideo, so a visibility change through either field affects the one view.
     */
    public ImageView videoIcon;
    /**
     * Same object as downloadIcon; a listener set through either field replaces the other.
     */
    public ImageView downloadButton;
    public ImageView shareButton;

    public ImageView downloadIcon;
    public RelativeLayout storyContainer;
    public ImageView storyImage;
    public ImageView storyVideo;
}
