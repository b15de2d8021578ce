// Stand-in for Google Play Core in-app updates (not served by Maven Central): the state of an update
// download/install, as reported to InstallStateUpdatedListener.
package com.google.android.play.core.install;

/**
 * Lacks Play Core's byte counts and package name.
 */
public class InstallState {
    private final int installStatus;
    private final int installErrorCode;

    public InstallState(int installStatus, int installErrorCode) {
        this.installStatus = installStatus;
        this.installErrorCode = installErrorCode;
    }

    /** Play Core's install status code (4 installed, 5 failed, 11 downloaded, ...). */
    public int installStatus() {
        return installStatus;
    }

    /** Play Core's install error code; 0 (no error) unless the install failed. */
    public int installErrorCode() {
        return installErrorCode;
    }
}
