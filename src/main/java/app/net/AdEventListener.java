/*
 * Overrides only the load-failure event of AdListener and logs the error under the tag
 * "AdsManager:app ". Every other ad event keeps AdListener's default behaviour.
 */
package app.net;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Events of the main screen's native ad loader. After a failed load the container stays hidden:
 * it starts hidden, and NativeAdListener shows it only when an ad arrives.
 */
public class AdEventListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.d("AdsManager:app ", "native ad failed to load: " + adError);
    }
}
