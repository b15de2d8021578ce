/*
 * Shows the site names from the more_supported_sites array in a RecyclerView, one row per entry,
 * through an inline adapter. A click on a row passes its position to open, which picks the screen:
 * Instagram search, the TikTok browser, or MainActivity for every other site.
 */
package com.androoapps.snaploder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.extraFeatures.TikTokWebview;

import app.download.WebsiteViewHolder;

/**
 * List of the supported sites and apps. A row opens that site's way in: Instagram the bulk
 * downloader, TikTok the in-app browser, the others the main screen to paste a link.
 */
public class AllSupportedApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_supported_apps);
        String[] sites = getResources().getStringArray(R.array.more_supported_sites);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<WebsiteViewHolder>() {
            @Override
            public WebsiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new WebsiteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_website, parent, false));
            }

            @Override
            public void onBindViewHolder(WebsiteViewHolder holder, int position) {
                holder.title.setText(sites[position]);
                // The position is captured at bind time. The array never changes while the screen
                // is open, so the captured value stays correct.
                holder.itemView.setOnClickListener(v -> open(position));
            }

            @Override
            public int getItemCount() {
                return sites.length;
            }
        });
    }

    /** Row 0 is Instagram and row 1 TikTok (more_supported_sites). */
    private void open(int position) {
        // Only the index is checked, so reordering the array resource changes which screen each
        // row opens.
        if (position == 0) {
            startActivity(new Intent(this, InstagramBulkDownloaderSearch.class));
        } else if (position == 1) {
            startActivity(new Intent(this, TikTokWebview.class));
        } else {
            // CLEAR_TOP with SINGLE_TOP closes any screens above an existing MainActivity and
            // hands that instance the intent through onNewIntent, instead of creating a second
            // copy.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
