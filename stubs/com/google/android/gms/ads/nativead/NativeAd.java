// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): a native ad, whose assets the app lays out itself in a NativeAdView. AdLoader hands
// back blank ones (empty texts).
package com.google.android.gms.ads.nativead;

/**
 * Only three of the SDK's asset getters are here.
 */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    /** Told when AdLoader has loaded a native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
