// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): events of an ad loaded by AdLoader (or a banner). Every event is a no-op by default.
package com.google.android.gms.ads;

/**
 * This stub lacks the SDK's other events, such as onAdClicked.
 */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }
}
