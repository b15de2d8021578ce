// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): an app open ad. No network: load hands back a blank ad on the main looper. Showing it
// runs, on the main looper, onAdShowedFullScreenContent, onAdImpression and
// onAdDismissedFullScreenContent; an ad can be shown once, a second show fails with
// onAdFailedToShowFullScreenContent.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback loadCallback) {
        final AppOpenAd ad = new BlankAppOpenAd(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    /** The outcome of AppOpenAd.load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private static final class BlankAppOpenAd extends AppOpenAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;
        private boolean shown;

        BlankAppOpenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            final boolean again = shown;
            shown = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                FullScreenContentCallback cb = callback;
                if (cb == null) {
                    return;
                }
                if (again) {
                    cb.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", AdError.SDK_DOMAIN));
                    return;
                }
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
                cb.onAdDismissedFullScreenContent();
            });
        }
    }
}
