package app.download.dialog;

import android.os.AsyncTask;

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
        throw new UnsupportedOperationException("issue 7");
    }
}
