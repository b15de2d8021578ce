/*
 * Holds a list row's thumbnail, title and status icon views, looked up once in the constructor so
 * each bind can reuse them.
 */
package app.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

public final class WebsiteViewHolder extends RecyclerView.ViewHolder {
    public final ImageView statusIcon;
    public final ImageView thumbnail;
    public final TextView title;

    public WebsiteViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the row layout lacks that id.
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_RecDisplayAllWebsites);
        this.title = (TextView) itemView.findViewById(R.id.txtview_RecDisplayAllWebsites);
        this.statusIcon = (ImageView) itemView.findViewById(R.id.statusimg);
    }
}
