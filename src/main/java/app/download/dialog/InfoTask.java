package app.download.dialog;

import android.os.AsyncTask;

import java.util.ArrayList;

import model.ResponseItem;

/**
 * Asks for the media of a TikTok video id; results come back through DownloadResultCallback.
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
        throw new UnsupportedOperationException("issue 7");
    }

    /** One result: download it. */
    public final void handleItem(ResponseItem item) {
        throw new UnsupportedOperationException("issue 7");
    }

    /** Several results: one row each in the format chooser. */
    public final void handleList(ArrayList items) {
        throw new UnsupportedOperationException("issue 7");
    }
}
