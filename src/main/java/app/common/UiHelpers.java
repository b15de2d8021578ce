package app.common;

import kotlin.jvm.internal.Intrinsics;

/** Checks of the UI runnables. */
public final class UiHelpers {

    private UiHelpers() {
    }

    /** Throws if the fragment a runnable works on is null. */
    public static void checkFragment(Object fragment, String name) {
        Intrinsics.checkNotNullParameter(fragment, name);
    }
}
