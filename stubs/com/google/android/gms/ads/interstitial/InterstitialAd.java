// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): an interstitial ad. No network: load hands back a blank ad on the main looper. Showing
// it runs, on the main looper, onAdShowedFullScreenContent, onAdImpression and
// onAdDismissedFullScreenContent; an ad can be shown once, a second show fails with
// onAdFailedToShowFullScreenContent.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        final InterstitialAd ad = new BlankInterstitialAd(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(ad));
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    private static final class BlankInterstitialAd extends InterstitialAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;
        private boolean shown;

        BlankInterstitialAd(String adUnitId) {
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
