/*
 * Caches the username label, main image, play-button overlay and clickable layout of one post row.
 * Each view is looked up by id once at construction and reused when the row is recycled.
 */
package app.downloader.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

public final class PostViewHolder extends RecyclerView.ViewHolder {
    public PostViewHolder(View v) {
        super(v);
        this.userName = (TextView) v.findViewById(R.id.profileUserName);
        this.mainImage = (ImageView) v.findViewById(R.id.mainImageView);
        this.playButton = (ImageView) v.findViewById(R.id.playButtonImage);
        this.clickLayout = (LinearLayout) v.findViewById(R.id.linlayoutclick);
    }

    /**
     * Layout that receives the row's click listener, separate from the image and name views.
     */
    public LinearLayout clickLayout;
    public ImageView mainImage;
    public ImageView playButton;
    public TextView userName;
}
