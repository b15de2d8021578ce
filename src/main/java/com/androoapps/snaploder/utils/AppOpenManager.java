/*
 * Watches every activity's lifecycle and keeps at most one app-open ad loaded. The constructor
 * starts a load. Started and stopped activities are counted, and when the count rises from zero
 * outside the splash screen, the ready ad is shown or, lacking one, a new load is requested. The
 * loading flag and the null check on appOpenAd keep loads from overlapping or replacing a held ad.
 */
package com.androoapps.snaploder.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.androoapps.snaploder.activities.SplashScreen;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.download.AdCallback;

/**
 * Loads and shows the app-open ad when the app comes to the front (not over the splash screen,
 * and only while ads are on: whatsapp_pref/inappads is "nnn").
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /** Google's published test unit for app-open ads. */
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    /** True while an app-open ad is on screen. */
    public static boolean isShowingAd;

    public final Application application;
    /** The loaded app-open ad, or null. */
    public AppOpenAd appOpenAd;
    /**
     * Set while a request is in flight and cleared by either load callback, so a failed load
     * leaves room for a retry.
     */
    private boolean loading;
    /**
     * Started minus stopped activities; zero means no activity of the app is started.
     */
    private int startedActivities;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public void loadAd() {
        if (appOpenAd != null || loading || !adsOn()) {
            return;
        }
        loading = true;
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        loading = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        loading = false;
                    }
                });
    }

    private boolean adsOn() {
        // The default is "nnn", so a fresh install with no stored value counts as ads on, and any
        // other stored value turns them off.
        return "nnn".equals(application.getSharedPreferences("whatsapp_pref", 0).getString("inappads", "nnn"));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The first started activity means the app came to the front.
        if (startedActivities++ > 0 || activity instanceof SplashScreen) {
            return;
        }
        if (isShowingAd || appOpenAd == null || !adsOn()) {
            // Shows nothing now; the load only fills appOpenAd for the next return to the front.
            loadAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new AdCallback(this, 3));
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
