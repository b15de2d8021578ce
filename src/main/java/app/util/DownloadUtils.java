/*
 * Forwards every call unchanged to Downloader.download, so downloads started here get the same
 * Download/Snaploder location and notification.
 */
package app.util;

import android.content.Context;

/** Download helper under the name StoryResponseHandler uses; hands on to {@link Downloader}. */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    public static void startDownload(Context context, String url, String fileName, String extension) {
        Downloader.download(context, url, fileName, extension);
    }
}
