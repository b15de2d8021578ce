// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): the error of a failed ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /**
     * Private, so no load error is ever made here; the SDK's constructor is public.
     */
    private LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
