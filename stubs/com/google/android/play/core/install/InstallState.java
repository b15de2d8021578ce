// Stand-in for Google Play Core in-app updates (not served by Maven Central): the state of an update
// download/install, as reported to InstallStateUpdatedListener.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;
    private final int installErrorCode;
    private final String packageName;

    public InstallState(int installStatus, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.installErrorCode = installErrorCode;
        this.packageName = packageName;
    }

    /** One of InstallStatus. */
    public int installStatus() {
        return installStatus;
    }

    /** One of InstallErrorCode; NO_ERROR unless the install failed. */
    public int installErrorCode() {
        return installErrorCode;
    }

    public String packageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return "InstallState{installStatus=" + installStatus + ", installErrorCode=" + installErrorCode
                + ", packageName=" + packageName + "}";
    }
}
