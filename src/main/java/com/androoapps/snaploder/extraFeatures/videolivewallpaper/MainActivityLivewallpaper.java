package com.androoapps.snaploder.extraFeatures.videolivewallpaper;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * Sets a video as live wallpaper (through WallpaperHelper.applyWallpaper).
 */
public class MainActivityLivewallpaper extends AppContext {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_livewallpaper);
    }
}
