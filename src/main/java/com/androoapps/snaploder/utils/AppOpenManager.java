package com.androoapps.snaploder.utils;

import android.app.Application;

/**
 * Loads and shows the app-open ad when the app comes to the front.
 */
public class AppOpenManager {
    /** True while an app-open ad is on screen. */
    public static boolean isShowingAd;

    public final Application application;
    /** The loaded app-open ad, or null. */
    public Object appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
    }

    public void loadAd() {
        throw new UnsupportedOperationException("issue 4");
    }
}
