/*
 * An AsyncTask that chooses a download API from mode and fetches the first URL it is given in the
 * background. The result is handled by DownloadVideosMain, so the task returns nothing.
 */
package app.download.dialog;

import android.os.AsyncTask;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

/**
 * Asks the download API chosen by mode for the media of a link.
 */
public final class ApiTask extends AsyncTask<String, Void, Void> {
    public final int mode;

    public ApiTask(int mode) {
        this.mode = mode;
    }

    @Override
    protected final Void doInBackground(String... urls) {
        // Only urls[0] is used; calling execute with no URL throws here.
        DownloadVideosMain.fetchItems(setting(), urls[0]);
        return null;
    }

    /** The API of each mode (setting url_api_task_<mode>); other modes take the one of 24. */
    private int setting() {
        // For example, mode 3 and mode 22 have no case and both fall to url_api_task_24.
        switch (mode) {
            case 0:
                return R.string.url_api_task_0;
            case 1:
                return R.string.url_api_task_1;
            case 2:
                return R.string.url_api_task_2;
            case 19:
                return R.string.url_api_task_19;
            case 20:
                return R.string.url_api_task_20;
            case 21:
                return R.string.url_api_task_21;
            case 23:
                return R.string.url_api_task_23;
            default:
                return R.string.url_api_task_24;
        }
    }
}
