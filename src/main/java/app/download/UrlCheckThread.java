/*
 * A worker thread that maps mode to a check-API setting and passes it, together with the
 * listener's URL, to DownloadVideosMain.fetchItems.
 */
package app.download;

import app.download.dialog.UrlDownloadClickListener;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

/**
 * Runs download method `mode` (1 to 5) for listener.url: asks the check API of that mode
 * (setting url_api_check_<mode>) for the link's media.
 */
public final class UrlCheckThread extends Thread {
    /**
     * Indexed by mode - 1, so mode 3 reads SETTINGS[2], which is url_api_check_3.
     */
    private static final int[] SETTINGS = {R.string.url_api_check_1, R.string.url_api_check_2, R.string.url_api_check_3,
            R.string.url_api_check_4, R.string.url_api_check_5};

    public final UrlDownloadClickListener listener;
    public final int mode;

    public UrlCheckThread(UrlDownloadClickListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // A mode outside 1 to 5 throws ArrayIndexOutOfBoundsException and ends this thread without
        // fetching.
        DownloadVideosMain.fetchItems(SETTINGS[mode - 1], listener.url);
    }
}
