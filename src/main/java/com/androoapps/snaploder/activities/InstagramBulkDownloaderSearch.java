/*
 * Lets the user type an Instagram name and lists the matching users. Submitting the search view,
 * by keyboard or through the search button, is handled by SubscriptionSearchListener.
 * loadSearchData shows a waiting dialog and sends the user search; its reply goes to
 * ApiResponseListener in mode 1. The static getters and setter give code that holds only the
 * activity access to the binding, the dialog and the results adapter.
 */
package com.androoapps.snaploder.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

import app.download.ApiResponseListener;
import app.download.SubscriptionSearchListener;
import app.download.ViewClickListener;
import app.downloader.ui.BulkUserAdapter;
import app.net.BulkDownloaderApi;

/**
 * Searches Instagram users for the bulk downloader.
 */
public class InstagramBulkDownloaderSearch extends AppCompatActivity {
    private Binding binding;
    /** Shown while a search runs; null until the first search. */
    private Dialog loadingDialog;
    /**
     * Null until setUsersAdapter gives it one.
     */
    private BulkUserAdapter usersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_bulk_downloader_search);
        binding = new Binding(findViewById(android.R.id.content));
        binding.searchView.setOnQueryTextListener(new SubscriptionSearchListener(this));
        binding.backButton.setOnClickListener(new ViewClickListener(this, 2));
        // Both buttons get ViewClickListener mode 2, and handleClick tells them apart by view id.
        binding.searchButton.setOnClickListener(new ViewClickListener(this, 2));
    }

    public void loadSearchData(String query) {
        // The dialog is built once and reused, so repeated searches do not stack new dialogs; each
        // search shows it again.
        if (loadingDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.more_searching));
            loadingDialog = dialog;
        }
        loadingDialog.show();
        // This method never dismisses the dialog; getLoadingDialog exposes it to the code that
        // handles the reply.
        BulkDownloaderApi.create().searchUsers(query).enqueue(new ApiResponseListener(this, 1));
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

    /** The back button closes the screen; the search button submits the typed query. */
    public static void handleClick(InstagramBulkDownloaderSearch activity, View view) {
        if (view.getId() == R.id.backButton) {
            activity.finish();
        } else if (view.getId() == R.id.searchButton) {
            // Setting the current query with submit set to true fires the listener's submit, so
            // the button acts like the keyboard's search key.
            activity.binding.searchView.setQuery(activity.binding.searchView.getQuery(), true);
        }
    }

    /**
     * Looks up the four views once from the content root.
     */
    public static final class Binding {
        public final RecyclerView recyclerView;
        public final SearchView searchView;
        public final View backButton;
        public final View searchButton;

        public Binding(View root) {
            this.recyclerView = root.findViewById(R.id.recyclerView);
            this.searchView = root.findViewById(R.id.searchView);
            this.backButton = root.findViewById(R.id.backButton);
            this.searchButton = root.findViewById(R.id.searchButton);
        }
    }
}
