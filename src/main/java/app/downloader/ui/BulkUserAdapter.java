/*
 * A RecyclerView adapter shows a list of users, one UserViewHolder row each. Binding fills in the
 * picture, full name and username, shows or hides the verified and private badges, and attaches a
 * kind-0 ActionClickListener that opens that user's profile. The constructor keeps the caller's
 * list itself, so callers change that list and then call refresh.
 */
package app.downloader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.net.MediaUtils;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.bulkdownloader.UserUser;

import java.util.List;

public final class BulkUserAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Raw list whose elements are cast to UserUser on bind; its size sets the row count.
     */
    public final List users;

    public BulkUserAdapter(List list, Context context2) {
        this.users = list;
        this.context = context2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_row_bulk_downloader_layout, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        UserUser user = (UserUser) this.users.get(i);
        MediaUtils.with(this.context).load(user.profile_pic_url).into(holder.profileImage);
        holder.fullName.setText(user.fullName);
        holder.username.setText(user.username);
        // Both branches set visibility because a recycled holder keeps
        // the previous user's badge state.
        if (!user.is_verified) {
            holder.verifiedIcon.setVisibility(View.GONE);
        } else {
            holder.verifiedIcon.setVisibility(View.VISIBLE);
        }
        if (!user.is_private) {
            holder.privateIcon.setVisibility(View.GONE);
        } else {
            holder.privateIcon.setVisibility(View.VISIBLE);
        }
        // A new listener is made on each bind, so a recycled row opens the user it now shows, not
        // the previous one.
        holder.itemLayout.setOnClickListener(new ActionClickListener(this, user, 0));
    }

    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    // Redraws every row after the user list changed.
    public final void refresh() {
        notifyDataSetChanged();
    }
}
