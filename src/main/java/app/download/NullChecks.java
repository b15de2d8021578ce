package app.download;

import android.content.Context;

import app.util.Downloader;
import kotlin.jvm.internal.Intrinsics;

/** Null checks and download calls of the download code, each handing on to the library or app helper. */
public final class NullChecks {

    private NullChecks() {
    }

    public static final class Helpers {

        private Helpers() {
        }

        public static void checkNotNullParameter(Object value, String name) {
            Intrinsics.checkNotNullParameter(value, name);
        }

        public static void checkNotNullExpressionValue(Object value, String expression) {
            Intrinsics.checkNotNullExpressionValue(value, expression);
        }

        public static void throwUninitializedPropertyAccessException(String propertyName) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
        }

        public static boolean areEqual(Object first, Object second) {
            return Intrinsics.areEqual(first, second);
        }

        public static void download(Context context, String url, String fileName, String extension) {
            Downloader.download(context, url, fileName, extension);
        }

        public static void downloadFile(Context context, String url, String fileName, String extension) {
            Downloader.download(context, url, fileName, extension);
        }
    }
}
