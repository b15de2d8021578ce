package helpers;

import android.content.Context;

import java.io.PrintStream;

import app.net.MediaUtils;

/** Small string, print and toast helpers of the download dialogs. */
public final class JsScripts {

    private JsScripts() {
    }

    public static StringBuilder stringBuilderOf(String start) {
        return new StringBuilder(start);
    }

    /** Prints first followed by second as one line. */
    public static void printConcat(String first, String second, PrintStream out) {
        out.println(first + second);
    }

    /** Toast of the string resId of textContext, shown through toastContext. */
    public static void showToast(Context toastContext, int resId, Context textContext, int duration) {
        MediaUtils.showToast(toastContext, textContext.getString(resId));
    }
}
