/*
 * Static download entry point that forwards its four arguments unchanged to Downloader.download;
 * the private constructor prevents instances.
 */
package app.downloads;

import android.content.Context;

import app.util.Downloader;

/** Download helper under the name downloader.ui.ActionClickListener uses; hands on to {@link Downloader}. */
public final class DownloadUtils {

    private DownloadUtils() {
    }

    public static void download(Context context, String url, String fileName, String extension) {
        Downloader.download(context, url, fileName, extension);
    }
}
