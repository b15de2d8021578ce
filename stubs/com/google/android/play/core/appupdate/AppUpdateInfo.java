// Stand-in for Google Play Core in-app updates (not served by Maven Central): what the app store
// says about an update of this app. Made by StandInAppUpdateManager from the store's answer.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

public final class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;
    private final int updateAvailability;
    private final int installStatus;
    private final boolean immediateAllowed;
    private final boolean flexibleAllowed;

    AppUpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus,
                  boolean immediateAllowed, boolean flexibleAllowed) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.immediateAllowed = immediateAllowed;
        this.flexibleAllowed = flexibleAllowed;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }

    /** One of UpdateAvailability. */
    public int updateAvailability() {
        return updateAvailability;
    }

    /** One of InstallStatus. */
    public int installStatus() {
        return installStatus;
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

    @Override
    public String toString() {
        return "AppUpdateInfo{packageName=" + packageName + ", availableVersionCode=" + availableVersionCode
                + ", updateAvailability=" + updateAvailability + ", installStatus=" + installStatus + "}";
    }
}
