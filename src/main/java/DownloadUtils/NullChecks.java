package DownloadUtils;

import kotlin.jvm.internal.Intrinsics;

/** Parameter null check of the animation listeners. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
