// Stand-in for Google Play Core in-app updates (not served by Maven Central): makes the
// AppUpdateManager, here the app-store stand-in StandInAppUpdateManager.
package com.google.android.play.core.appupdate;

import android.content.Context;

public final class AppUpdateManagerFactory {

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        // The context is ignored; the library's manager asks the Play Store instead.
        return new StandInAppUpdateManager();
    }
}
