package com.androoapps.snaploder.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;
import app.downloader.ui.BulkUserAdapter;

/**
 * Searches Instagram users for the bulk downloader.
 */
public class InstagramBulkDownloaderSearch extends AppContext {
    private Binding binding;
    /** Shown while a search runs; null until the first search. */
    private Dialog loadingDialog;
    private BulkUserAdapter usersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_bulk_downloader_search);
        binding = new Binding(findViewById(android.R.id.content));
    }

    public void loadSearchData(String query) {
        throw new UnsupportedOperationException("issue 9");
    }

    public static Dialog getLoadingDialog(InstagramBulkDownloaderSearch activity) {
        return activity.loadingDialog;
    }

    public static Binding getBinding(InstagramBulkDownloaderSearch activity) {
        return activity.binding;
    }

    public static void setUsersAdapter(InstagramBulkDownloaderSearch activity, BulkUserAdapter adapter) {
        activity.usersAdapter = adapter;
    }

    public static BulkUserAdapter getUsersAdapter(InstagramBulkDownloaderSearch activity) {
        return activity.usersAdapter;
    }

    public static void handleClick(InstagramBulkDownloaderSearch activity, View view) {
        throw new UnsupportedOperationException("issue 9");
    }

    public static final class Binding {
        public final RecyclerView recyclerView;

        public Binding(View root) {
            this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        }
    }
}
