package app.download.dialog;

import app.download.LogUtils;

/** Debug logging of the web pages; hands on to {@link LogUtils.DebugLog}. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String message, String value, String tag) {
        LogUtils.DebugLog.debug(message, value, tag);
    }
}
