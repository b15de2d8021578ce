/*
 * A worker thread that chooses one of two download-API settings by variant and passes it, together
 * with url, to DownloadVideosMain.fetchItems.
 */
package app.download.dialog;

import android.content.Context;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

/**
 * Gets the direct media link of url (variant 0 or 1: setting url_api_download_<variant>), then downloads it or offers its formats.
 */
public final class DownloadThread extends Thread {
    public final String url;
    public final Context context;
    public final int variant;

    public DownloadThread(String url, Context context, int variant) {
        this.url = url;
        this.context = context;
        this.variant = variant;
    }

    @Override
    public final void run() {
        // Only 0 selects url_api_download_0; any other value, for example 1 or 5, selects
        // url_api_download_1.
        DownloadVideosMain.fetchItems(variant == 0 ? R.string.url_api_download_0 : R.string.url_api_download_1, url);
    }
}
