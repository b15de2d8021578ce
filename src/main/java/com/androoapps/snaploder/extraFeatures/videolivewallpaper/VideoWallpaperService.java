/*
 * Each engine reads the video path from the "video_wallpaper" preferences when its surface appears
 * and plays it there with one muted, looping MediaPlayer. Visibility changes start or pause that
 * player, and losing the surface releases it. A missing path or a failing player leaves the engine
 * without a player, so the later callbacks do nothing.
 */
package com.androoapps.snaploder.extraFeatures.videolivewallpaper;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The app's live wallpaper: plays the video chosen last (WallpaperHelper.applyWallpaper), muted and
 * looping, while the wallpaper is visible.
 */
public class VideoWallpaperService extends WallpaperService {
    /**
     * The path is read from this file and key, so the code that sets the wallpaper must write the
     * path here first.
     */
    public static final String PREFS = "video_wallpaper";
    public static final String KEY_PATH = "path";

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private final class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_PATH, null);
            if (path == null) {
                return;
            }
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                player.setVolume(0f, 0f);
                // prepare blocks until the file is ready, so start can follow it directly without
                // a prepared listener.
                player.prepare();
                player.start();
            } catch (IOException | RuntimeException e) {
                // Any failure frees the player and sets it to null, which the other callbacks
                // check.
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player != null) {
                if (visible) {
                    player.start();
                } else {
                    player.pause();
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is freed first, so it no longer renders to the surface that is going
            // away.
            release();
            super.onSurfaceDestroyed(holder);
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
