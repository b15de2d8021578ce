// Part of the stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served
// by Maven Central); no class of the real SDK. What the stand-in's full-screen ads (rewarded,
// interstitial, app open) share. No network: load hands back a blank ad on the main looper. Showing
// it runs, on the main looper, onAdShowedFullScreenContent, onAdImpression, the ad's own reward step
// (if any) and onAdDismissedFullScreenContent; an ad can be shown once, a second show fails with
// onAdFailedToShowFullScreenContent.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Hands the loaded ad to the load callback on the main looper. */
    protected static <AdT> void loaded(AdT ad, AdLoadCallback<AdT> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad once; reward, or null, runs between the impression and the dismissal. */
    protected void showOnce(Runnable reward) {
        final boolean again = shown;
        shown = true;
        // In the SDK, dismissal waits for the user to close the ad; this stub runs the whole
        // sequence in one posted task, with no user step.
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback cb = callback;
            if (again) {
                if (cb != null) {
                    cb.onAdFailedToShowFullScreenContent(
                            new AdError(1, "The ad has already been shown.", AdError.SDK_DOMAIN));
                }
                return;
            }
            if (cb != null) {
                cb.onAdShowedFullScreenContent();
                cb.onAdImpression();
            }
            if (reward != null) {
                reward.run();
            }
            if (cb != null) {
                cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
