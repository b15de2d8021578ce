/*
 * Shows a short or long toast from any thread. When the caller is already on the main thread, the
 * toast is made at once. Otherwise the same work is posted to a Handler bound to the main looper,
 * so callers on worker threads never touch the UI themselves.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast of a message from the gallery and status lists.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /** Shows message as a toast, a long one when longDuration is true, on the main thread. */
    public static void showMessage(final Context context, final String message, boolean longDuration) {
        final int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, duration).show();
                }
            });
        }
    }
}
