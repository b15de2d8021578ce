/*
 * Requests the media of one video id in the background, then hands the outcome to
 * DownloadResultCallback on the main thread. A null list, whether from a failed request or not,
 * and an empty list both count as an error. In that case the progress dialog is dismissed before
 * the callback is told. handleItem and handleList pass one or several items on to
 * DownloadVideosMain.
 */
package app.download.dialog;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

import java.util.ArrayList;
import java.util.Collections;

import model.ResponseItem;

/**
 * Asks for the media of a TikTok video id (setting url_api_info); results come back through DownloadResultCallback.
 */
public final class InfoTask extends AsyncTask<String, Void, Void> {
    public final DownloadTask task;
    public final Object extra;

    public InfoTask(DownloadTask task, Object extra) {
        this.task = task;
        this.extra = extra;
    }

    @Override
    protected final Void doInBackground(String... videoIds) {
        // Built on the worker thread but called only inside the posted main-thread block.
        final DownloadResultCallback callback = new DownloadResultCallback(this, 0);
        ArrayList<ResponseItem> items = null;
        try {
            items = DownloadVideosMain.requestItems(R.string.url_api_info, videoIds[0]);
        } catch (Exception e) {
            // A failure leaves items null, which is then handled the same way as an empty answer.
            e.printStackTrace();
        }
        final ArrayList<ResponseItem> result = items;
        // Posted to the main looper because the dialog and the callbacks touch the UI.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null || result.isEmpty()) {
                DownloadVideosMain.progressDialog.dismiss();
                callback.handleError();
            } else {
                // The flag is true when there is more than one item; for example, 3 items give
                // true and 1 item gives false.
                callback.handleResult(result, result.size() > 1);
            }
        });
        return null;
    }

    /** One result: download it. */
    public final void handleItem(ResponseItem item) {
        // Wraps the single item in an immutable one-element list so both paths share handleItems.
        DownloadVideosMain.handleItems(Collections.singletonList(item));
    }

    /** Several results: one row each in the format chooser. */
    public final void handleList(ArrayList items) {
        DownloadVideosMain.handleItems(items);
    }
}
