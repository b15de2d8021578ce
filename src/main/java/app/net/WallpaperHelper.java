/*
 * Holds the native ad unit id and the step that turns a chosen video into the live wallpaper.
 * applyWallpaper first stores the video path where VideoWallpaperService reads it. It then asks
 * the system chooser to preview that service, and closes the calling screen whatever the outcome.
 */
package app.net;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.androoapps.snaploder.extraFeatures.videolivewallpaper.VideoWallpaperService;

/**
 * The native ad unit of the main screen, and applying the chosen video as live wallpaper.
 */
public final class WallpaperHelper {
    /** Google's published test unit for native ads. */
    public static String adUnitId = "ca-app-pub-3940256099942544/2247696110";

    private WallpaperHelper() {
    }

    /** Hands the activity's video to the app's wallpaper service and opens the platform's live-wallpaper chooser on it. */
    public static void applyWallpaper(MainActivityLivewallpaper activity) {
        // The path must be written before the chooser opens, because the service reads it from
        // this preferences file.
        activity.getSharedPreferences(VideoWallpaperService.PREFS, Context.MODE_PRIVATE).edit().putString(VideoWallpaperService.KEY_PATH, activity.videoPath).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, VideoWallpaperService.class));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A device without a live-wallpaper chooser throws ActivityNotFoundException; then
            // only the error toast is shown.
            MediaUtils.showToast(activity, activity.getString(R.string.error_occ));
        }
        activity.finish();
    }
}
