/*
 * Caches the container layout, the image and the play-button overlay of one media row. The views
 * are looked up once when the holder is created and then reused whenever the row is recycled.
 */
package app.downloader.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

public final class PlayableImageViewHolder extends RecyclerView.ViewHolder {

    public PlayableImageViewHolder(View v) {
        super(v);
        mainLayout = (RelativeLayout) v.findViewById(R.id.mainrelativelayout);
        image = (ImageView) v.findViewById(R.id.myimage);
        playButton = (ImageView) v.findViewById(R.id.playButtonImageadapter);
    }
    public final ImageView image;
    public final RelativeLayout mainLayout;
    public final ImageView playButton;
}
