/*
 * Binds story-tray users to profile rows and narrows them by username. users is the full list and
 * is never changed here. shownUsers is what getItemCount and onBindViewHolder read; it starts as a
 * copy of users and is replaced by each filter result. Filtering scans users in performFiltering
 * on a worker thread, then publishResults swaps the list on the main thread and redraws
 * everything.
 */
package app.downloader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.net.MediaUtils;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.bulkdownloader.UserUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Users of the story tray, one UserViewHolder row each. The filter keeps the users whose username
 * contains the query (ignoring case); an empty query shows them all again. A tap hands the user to
 * the click callback, which loads that user's stories.
 */
public final class StoryUsersListAdapter extends RecyclerView.Adapter implements Filterable {

    public interface UserClickCallback {
        void onUserClick(UserUser user);
    }

    public final Context context;
    public final List<UserUser> users;
    public List<UserUser> shownUsers;
    public final UserClickCallback clickCallback;

    public StoryUsersListAdapter(Context context, List<UserUser> users, UserClickCallback clickCallback) {
        this.context = context;
        this.users = users;
        // The copy keeps the caller's list from being aliased by shownUsers; a null users list
        // throws a NullPointerException here.
        this.shownUsers = new ArrayList<>(users);
        this.clickCallback = clickCallback;
    }

    @Override
    public final int getItemCount() {
        return this.shownUsers.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new UserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.profile_row_bulk_downloader_layout, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        UserViewHolder holder = (UserViewHolder) viewHolder;
        UserUser user = this.shownUsers.get(i);
        MediaUtils.with(this.context).load(user.profile_pic_url).into(holder.profileImage);
        holder.username.setText(user.username);
        holder.fullName.setText(user.fullName);
        holder.verifiedIcon.setVisibility(user.is_verified ? View.VISIBLE : View.GONE);
        holder.privateIcon.setVisibility(user.is_private ? View.VISIBLE : View.GONE);
        // The lambda captures the user object, not the position, so a tap still reports the right
        // user after the list is filtered.
        holder.itemLayout.setOnClickListener(v -> this.clickCallback.onUserClick(user));
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint is treated like the empty query, which keeps every user.
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                List<UserUser> found = new ArrayList<>();
                // Scans the full users list, not shownUsers, so widening the query brings back
                // users that a narrower query dropped; for example "an" matches again everyone
                // that "ann" had hidden.
                for (UserUser user : users) {
                    // Users without a username match only the empty query. && binds tighter than
                    // ||, so a null username is never lowercased.
                    if (query.isEmpty() || user.username != null && user.username.toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(user);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread, so replacing the list and notifying together keep the
                // item count and the rows in step.
                shownUsers = (List<UserUser>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
