/*
 * Caches the views of one user row: the clickable layout, the circular profile picture, the
 * username and full-name labels, and the verified and private badge icons. BulkUserAdapter fills
 * these on bind and attaches the click listener to the layout.
 */
package app.downloader.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    /**
     * Whole-row click target that BulkUserAdapter gives the listener that opens the profile.
     */
    public final LinearLayout itemLayout;
    public final TextView username;
    public final CircleImageView profileImage;
    public final TextView fullName;
    /**
     * Badge shown only for verified users; the adapter sets its visibility on every bind.
     */
    public final ImageView verifiedIcon;
    public final ImageView privateIcon;

    public UserViewHolder(View v) {
        super(v);
        this.itemLayout = (LinearLayout) v.findViewById(R.id.rec_item_relativelative_layot);
        this.profileImage = (CircleImageView) v.findViewById(R.id.story_item_imgview);
        this.username = (TextView) v.findViewById(R.id.rec_item_username);
        this.fullName = (TextView) v.findViewById(R.id.rec_user_fullname);
        this.verifiedIcon = (ImageView) v.findViewById(R.id.verifiedIcon);
        this.privateIcon = (ImageView) v.findViewById(R.id.privateIcon);
    }
}
