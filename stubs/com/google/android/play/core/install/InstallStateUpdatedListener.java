// Stand-in for Google Play Core in-app updates (not served by Maven Central): listener of install
// state changes registered on an AppUpdateManager.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
