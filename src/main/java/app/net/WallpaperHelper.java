package app.net;

import com.androoapps.snaploder.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;

/**
 * The native ad unit of the main screen, and applying the chosen video as live wallpaper.
 */
public final class WallpaperHelper {
    /** Google's published test unit for native ads. */
    public static String adUnitId = "ca-app-pub-3940256099942544/2247696110";

    private WallpaperHelper() {
    }

    public static void applyWallpaper(MainActivityLivewallpaper activity) {
        throw new UnsupportedOperationException("issue 9");
    }
}
