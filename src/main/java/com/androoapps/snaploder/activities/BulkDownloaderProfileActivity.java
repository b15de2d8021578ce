/*
 * Shows one Instagram profile's posts in a 3-column grid and downloads a post when it is tapped.
 * onCreate resets the shared cursor, wires the adapter to postsList and requests the first page.
 * The scroll listener asks for each following page once the list can no longer scroll down.
 * Replies go to ApiResponseListener in mode 0. A tapped post is saved through Downloader, item by
 * item for posts with several items.
 */
package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.models.bulkdownloader.UserProfileDataModelBottomPart.Edge;
import com.androoapps.snaploder.models.bulkdownloader.UserProfileDataModelBottomPart.Node;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.download.ApiResponseListener;
import app.download.ViewClickListener;
import app.downloader.ui.PostViewHolder;
import app.net.BulkDownloaderApi;
import app.net.MediaUtils;
import app.util.Downloader;

/**
 * The posts of one Instagram profile (extras "username" and "pkId"), loaded page by page.
 */
public class BulkDownloaderProfileActivity extends AppCompatActivity {
    /** End cursor of the last loaded page; static, so it is reset in onCreate. */
    public static String endCursor;

    public PostsAdapter listAllProfilePostsInstagramUserAdapter;

    private Binding binding;
    private String userPkId;
    private final List postsList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_downloader_profile);
        binding = new Binding(findViewById(android.R.id.content));
        // endCursor is static, so without this reset a cursor left by a previously opened profile
        // would be sent with this profile's id.
        endCursor = null;
        userPkId = getIntent().getStringExtra("pkId");
        // The adapter keeps this same list object, so rows added to postsList appear after refresh
        // without a new adapter.
        listAllProfilePostsInstagramUserAdapter = new PostsAdapter(postsList);
        binding.userName.setText(getIntent().getStringExtra("username"));
        binding.backButton.setOnClickListener(new ViewClickListener(this, 0));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(listAllProfilePostsInstagramUserAdapter);
        // Also called after a layout that changed the visible rows, so a first page that does not
        // fill the screen is followed by the next one.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While endCursor is null, only onCreate's call requests a page, so scrolling
                // never asks for the first page again.
                if (!recyclerView.canScrollVertically(1) && endCursor != null) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    /** Requests the page after endCursor (the first page while it is null), unless one is loading. */
    private void loadPage() {
        // The visible progress bar doubles as the in-flight flag: until it is hidden again,
        // further scroll callbacks request nothing.
        if (binding.progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        JsonObject variables = new JsonObject();
        variables.addProperty("id", userPkId);
        // The variables string looks like {"id":"<pkId>","first":PAGE_SIZE,"after":"<cursor>"}; it
        // is sent with the posts query hash.
        variables.addProperty("first", BulkDownloaderApi.PAGE_SIZE);
        if (endCursor != null) {
            variables.addProperty("after", endCursor);
        }
        BulkDownloaderApi.create().profilePosts(BulkDownloaderApi.POSTS_QUERY_HASH, variables.toString())
                .enqueue(new ApiResponseListener(this, 0));
    }

    /**
     * These static accessors let code that holds only the activity reference reach its private
     * fields.
     */
    public static Binding getBinding(BulkDownloaderProfileActivity activity) {
        return activity.binding;
    }

    public static String getUserPkId(BulkDownloaderProfileActivity activity) {
        return activity.userPkId;
    }

    public static List getPostsList(BulkDownloaderProfileActivity activity) {
        return activity.postsList;
    }

    /**
     * Only the back button is handled; clicks from any other view do nothing.
     */
    public static void handleClick(BulkDownloaderProfileActivity activity, View view) {
        if (view.getId() == R.id.backButton) {
            activity.finish();
        }
    }

    /** Downloads the post's video or picture; of a post of several items, each item. */
    static void downloadPost(View view, Node node) {
        // Example: owner alice with shortcode Bx1 gives alice_Bx1. Without an owner, the prefix is
        // instagram.
        String name = (node.getOwner() != null ? node.getOwner().getUsername() : "instagram") + "_" + node.getShortcode();
        if (node.getEdge_sidecar_to_children() == null) {
            downloadItem(view, node, name);
        } else {
            List<Edge> children = node.getEdge_sidecar_to_children().getEdges();
            // Children are numbered from 1, so a three-item post by alice saves alice_Bx1_1,
            // alice_Bx1_2 and alice_Bx1_3, each with its own extension.
            for (int i = 0; i < children.size(); i++) {
                downloadItem(view, children.get(i).getNode(), name + "_" + (i + 1));
            }
        }
        // One toast covers the whole post and appears after every item is enqueued.
        MediaUtils.showToast(view.getContext(), view.getContext().getString(R.string.download_started));
    }

    private static void downloadItem(View view, Node node, String name) {
        // Videos download from the video URL as .mp4; pictures download from the display URL as
        // .jpg.
        if (node.isIs_video()) {
            Downloader.download(view.getContext(), node.getVideo_url(), name, ".mp4");
        } else {
            Downloader.download(view.getContext(), node.getDisplay_url(), name, ".jpg");
        }
    }

    /**
     * Looks up the four views once from the content root, so later code need not repeat
     * findViewById.
     */
    public static final class Binding {
        public final View progressBar;
        public final RecyclerView recyclerView;
        public final TextView userName;
        public final View backButton;

        public Binding(View root) {
            this.progressBar = root.findViewById(R.id.progressBar);
            this.recyclerView = root.findViewById(R.id.recyclerView);
            this.userName = root.findViewById(R.id.userName);
            this.backButton = root.findViewById(R.id.backButton);
        }
    }

    /** Rows of the loaded posts (the timeline edges). */
    public static final class PostsAdapter extends RecyclerView.Adapter<PostViewHolder> {
        public final List posts;

        public PostsAdapter(List posts) {
            this.posts = posts;
        }

        @Override
        public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_post, parent, false));
        }

        @Override
        public void onBindViewHolder(PostViewHolder holder, int position) {
            // Every element must be an Edge; anything else in the list fails this cast when its
            // row is bound.
            Node node = ((Edge) posts.get(position)).getNode();
            holder.userName.setText(node.getOwner() != null ? node.getOwner().getUsername() : "");
            MediaUtils.with(holder.itemView.getContext()).load(node.getDisplay_url()).into(holder.mainImage);
            // The play icon only marks videos; the thumbnail always comes from the display URL.
            holder.playButton.setVisibility(node.isIs_video() ? View.VISIBLE : View.GONE);
            holder.clickLayout.setOnClickListener(v -> downloadPost(v, node));
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        /**
         * Redraws every row; call it after changing the list.
         */
        public void refresh() {
            notifyDataSetChanged();
        }
    }
}
