package com.androoapps.snaploder.webservices;

import android.content.Context;

/**
 * Downloads the video of a Facebook link.
 */
public class FbVideoDownloader {
    public final Context context;
    public final String url;
    public final int mode;

    public FbVideoDownloader(Context context, String url, int mode) {
        this.context = context;
        this.url = url;
        this.mode = mode;
    }

    public void DownloadVideo() {
        throw new UnsupportedOperationException("issue 7");
    }
}
