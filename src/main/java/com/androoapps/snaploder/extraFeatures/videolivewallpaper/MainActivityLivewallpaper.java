/*
 * Reads the video path from the intent into videoPath, then either applies the wallpaper at once
 * through WallpaperHelper or first loads an interstitial. A shown ad hands its events to
 * AdCallback code 1, and a failed load falls back to applying directly.
 */
package com.androoapps.snaploder.extraFeatures.videolivewallpaper;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.download.AdCallback;
import app.net.WallpaperHelper;

/**
 * Sets a video (extra "path") as live wallpaper (through WallpaperHelper.applyWallpaper), after an
 * interstitial while ads are on; without an ad it applies directly.
 */
public class MainActivityLivewallpaper extends AppCompatActivity {
    /** Google's published test unit for interstitial ads. */
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    /** Absolute path of the chosen video. */
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_livewallpaper);
        videoPath = getIntent().getStringExtra("path");
        // The ad is loaded only when "inappads" is "nnn", which is also the default when nothing
        // is stored; any other stored value skips the ad.
        if (!"nnn".equals(getSharedPreferences("whatsapp_pref", MODE_PRIVATE).getString("inappads", "nnn"))) {
            WallpaperHelper.applyWallpaper(this);
            return;
        }
        InterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The callback is set before show, so the events of the shown ad reach AdCallback
                // code 1.
                ad.setFullScreenContentCallback(new AdCallback(MainActivityLivewallpaper.this, 1));
                ad.show(MainActivityLivewallpaper.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A load failure still applies the wallpaper, so the flow does not stop at the ad.
                WallpaperHelper.applyWallpaper(MainActivityLivewallpaper.this);
            }
        });
    }
}
