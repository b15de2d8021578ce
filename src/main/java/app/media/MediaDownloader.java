/*
 * Static forwarder whose downloadMedia passes the context, URL, file name and extension unchanged
 * to Downloader.download; it cannot be instantiated.
 */
package app.media;

import android.content.Context;

import app.util.Downloader;

/** Download helper under the name InstagramDownloadThread uses; hands on to {@link Downloader}. */
public final class MediaDownloader {

    private MediaDownloader() {
    }

    public static void downloadMedia(Context context, String url, String fileName, String extension) {
        Downloader.download(context, url, fileName, extension);
    }
}
