package com.androoapps.snaploder.activities;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * Shows one image full screen.
 */
public class FullImageActivity extends AppContext {
    public static final int DEFAULT_MODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
    }
}
