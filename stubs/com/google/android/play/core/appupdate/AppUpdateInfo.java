// Stand-in for Google Play Core in-app updates (not served by Maven Central): what the app store
// says about an update of this app. Made by StandInAppUpdateManager from the store's answer.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

/**
 * Holds only four of the library's fields; installStatus, updatePriority,
 * clientVersionStalenessDays and the download sizes are missing.
 */
public final class AppUpdateInfo {
    private final int availableVersionCode;
    private final int updateAvailability;
    private final boolean immediateAllowed;
    private final boolean flexibleAllowed;

    AppUpdateInfo(int availableVersionCode, int updateAvailability, boolean immediateAllowed,
                  boolean flexibleAllowed) {
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.immediateAllowed = immediateAllowed;
        this.flexibleAllowed = flexibleAllowed;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** One of UpdateAvailability. */
    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        if (appUpdateType == AppUpdateType.IMMEDIATE) {
            return immediateAllowed;
        }
        if (appUpdateType == AppUpdateType.FLEXIBLE) {
            return flexibleAllowed;
        }
        return false;
    }

    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return isUpdateTypeAllowed(options.appUpdateType());
    }
}
