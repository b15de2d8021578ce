// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): the start-up state of one mediation adapter.
package com.google.android.gms.ads.initialization;

/**
 * This stub lacks the SDK's getInitializationState().
 */
public interface AdapterStatus {

    String getDescription();

    int getLatency();
}
