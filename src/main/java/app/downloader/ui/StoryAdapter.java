/*
 * A RecyclerView adapter shows story items. Each row gets a thumbnail taken from the item's first
 * image candidate, and a video icon when the media type is 2. Three PostClickListeners of kinds 0,
 * 1 and 2 are attached to the container, download button and share button. The item list may be
 * null, in which case the adapter shows no rows.
 */
package app.downloader.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.net.MediaUtils;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.storymodels.ModelCandi;
import com.androoapps.snaploder.models.storymodels.ModelInstaItem;

import java.util.ArrayList;

public final class StoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * May be null; elements are cast to ModelInstaItem on bind.
     */
    public final ArrayList items;

    public StoryAdapter(Context context2, ArrayList arrayList) {
        this.context = context2;
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        // A null list counts as zero rows, so RecyclerView never calls bind with it.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the adapter's stored context rather than the parent's, with attachToRoot
        // false.
        return new StoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.items_instastory_view_placeholder, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StoryViewHolder holder = (StoryViewHolder) viewHolder;
        ModelInstaItem modelInstaItem = (ModelInstaItem) this.items.get(i);
        // If the item has no image versions or an empty candidate list, the lookup throws, the
        // trace is printed and the thumbnail is cleared. The click listeners below are still attached.
        try {
            // Media type 2 shows the video icon; any other type hides it. Both branches are needed
            // because recycled holders keep the previous state.
            if (modelInstaItem.getMedia_type() == 2) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
            // Only the first candidate's URL is used as the thumbnail.
            MediaUtils.with(this.context).load(((ModelCandi) modelInstaItem.getImage_versions2().getCandidates().get(0)).getUrl()).into(holder.storyImage);
            System.out.println("response1122ff3344554444tt:  " + ((ModelCandi) modelInstaItem.getImage_versions2().getCandidates().get(0)).getUrl());
        } catch (Exception e) {
            e.printStackTrace();
            MediaUtils.with(this.context).clear(holder.storyImage);
        }
        // Kinds 0, 1 and 2 tie the container, download button and share button to the same item,
        // with a new listener on each bind.
        holder.storyContainer.setOnClickListener(new PostClickListener(this, modelInstaItem, 0));
        holder.downloadButton.setOnClickListener(new PostClickListener(this, modelInstaItem, 1));
        holder.shareButton.setOnClickListener(new PostClickListener(this, modelInstaItem, 2));
    }
}
