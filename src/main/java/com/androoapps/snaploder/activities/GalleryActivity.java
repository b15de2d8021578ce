package com.androoapps.snaploder.activities;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * The downloaded files, shown by MediaListFragment and FileListFragment.
 */
public class GalleryActivity extends AppContext {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
    }
}
