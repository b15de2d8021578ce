package app.download;

import android.util.Log;

/** Debug logging of the web-method downloads. */
public final class LogUtils {

    private LogUtils() {
    }

    public static final class DebugLog {

        private DebugLog() {
        }

        /** Logs message followed by value under tag. */
        public static void debug(String message, String value, String tag) {
            Log.e(tag, message + value);
        }
    }
}
