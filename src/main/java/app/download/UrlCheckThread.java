package app.download;

import app.download.dialog.UrlDownloadClickListener;

/**
 * Runs download method `mode` (1 to 5) for listener.url.
 */
public final class UrlCheckThread extends Thread {
    public final UrlDownloadClickListener listener;
    public final int mode;

    public UrlCheckThread(UrlDownloadClickListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("issue 7");
    }
}
