package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

import java.util.ArrayList;
import java.util.List;

import AlertDialogs.AppContext;
import app.downloader.ui.PostViewHolder;

/**
 * The posts of one Instagram profile (extras "username" and "pkId"), loaded page by page.
 */
public class BulkDownloaderProfileActivity extends AppContext {
    /** End cursor of the last loaded page; static, so it is reset in onCreate. */
    public static String INSTAGRAM_END_CAROUSEL;

    public PostsAdapter listAllProfilePostsInstagramUserAdapter;

    private Binding binding;
    private String userPkId;
    private final List postsList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_downloader_profile);
        binding = new Binding(findViewById(android.R.id.content));
        INSTAGRAM_END_CAROUSEL = null;
        userPkId = getIntent().getStringExtra("pkId");
        listAllProfilePostsInstagramUserAdapter = new PostsAdapter(postsList);
    }

    public static Binding getBinding(BulkDownloaderProfileActivity activity) {
        return activity.binding;
    }

    public static String getUserPkId(BulkDownloaderProfileActivity activity) {
        return activity.userPkId;
    }

    public static List getPostsList(BulkDownloaderProfileActivity activity) {
        return activity.postsList;
    }

    public static void handleClick(BulkDownloaderProfileActivity activity, View view) {
        throw new UnsupportedOperationException("issue 9");
    }

    public static final class Binding {
        public final View progressBar;
        public final RecyclerView recyclerView;

        public Binding(View root) {
            this.progressBar = root.findViewById(R.id.progressBar);
            this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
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
            throw new UnsupportedOperationException("issue 9");
        }

        @Override
        public void onBindViewHolder(PostViewHolder holder, int position) {
            throw new UnsupportedOperationException("issue 9");
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }

        public void refresh() {
            notifyDataSetChanged();
        }
    }
}
