package app.download.dialog;

import android.os.AsyncTask;

/**
 * Fetches the page of a link and takes the media link(s) out of it.
 */
public final class LinkFetchTask extends AsyncTask<String, Void, Void> {
    public final DownloadTask task;

    public LinkFetchTask(DownloadTask task) {
        this.task = task;
    }

    @Override
    protected final Void doInBackground(String... urls) {
        throw new UnsupportedOperationException("issue 7");
    }
}
