package app.download.dialog;

import android.content.Context;

/**
 * Gets the direct media link of url (variant 0 or 1), then downloads it or offers its formats.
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
        throw new UnsupportedOperationException("issue 7");
    }
}
