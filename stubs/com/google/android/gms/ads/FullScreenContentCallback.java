// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): events of a full-screen ad (rewarded, interstitial, app open) while it is shown. Every
// event is a no-op by default.
package com.google.android.gms.ads;

/**
 * This stub lacks the SDK's onAdClicked event.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
