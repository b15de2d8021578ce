// Stand-in for Google Play Core in-app updates (not served by Maven Central): error codes of a
// failed update install.
package com.google.android.play.core.install.model;

public final class InstallErrorCode {
    public static final int NO_ERROR = 0;
    public static final int ERROR_UNKNOWN = -2;
    public static final int ERROR_API_NOT_AVAILABLE = -3;
    public static final int ERROR_INSTALL_NOT_ALLOWED = -6;
    public static final int ERROR_DOWNLOAD_NOT_PRESENT = -7;
    public static final int ERROR_APP_NOT_OWNED = -10;
    public static final int ERROR_INTERNAL_ERROR = -100;

    private InstallErrorCode() {
    }
}
