/*
 * A Runnable to post to the UI thread. Whatever exception and mode it carries, running it shows
 * the same error_occ text as a toast through MediaUtils.
 */
package app.ui;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;

import app.net.MediaUtils;

/** Shows the generic error toast on the UI thread after an error that could not be shown otherwise. */
public final class ShowErrorRunnable implements Runnable {
    public final MainActivity activity;
    public final Exception error;
    public final int mode;

    public ShowErrorRunnable(MainActivity activity, Exception error, int mode) {
        this.activity = activity;
        this.error = error;
        this.mode = mode;
    }

    @Override
    public void run() {
        MediaUtils.showToast(activity, activity.getString(R.string.error_occ));
    }
}
