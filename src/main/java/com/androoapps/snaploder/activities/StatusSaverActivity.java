package com.androoapps.snaploder.activities;

import android.os.Bundle;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.fragments.DownloadMainFragment;

import AlertDialogs.AppContext;
import app.ads.StatusGalleryFragment;

/**
 * Host of the status saver ("frag" = "status": StatusGalleryFragment) and of the Instagram download
 * screen ("frag" = "download": DownloadMainFragment).
 */
public class StatusSaverActivity extends AppContext {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        if (savedInstanceState == null) {
            boolean download = "download".equals(getIntent().getStringExtra("frag"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer,
                    download ? new DownloadMainFragment() : new StatusGalleryFragment()).commitNow();
        }
    }
}
