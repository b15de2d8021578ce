/*
 * Handles the Mobile Ads SDK finishing initialization. It logs each mediation adapter's name,
 * description and latency, then reads a stored preference to decide between loading a native ad
 * into the activity's container and hiding that container. A loaded ad goes to a NativeAdListener
 * bound to that container, and load events go to an AdEventListener. The activity's
 * nativeAdContainer must be assigned before initialization completes; otherwise either branch
 * throws UninitializedPropertyAccessException.
 */
package app.download;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.androoapps.snaploder.activities.MainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.net.AdEventListener;
import app.net.NativeAdListener;
import app.net.WallpaperHelper;

import java.util.Arrays;
import java.util.Map;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    /**
     * Source of the preferences and of the container that the ad fills or hides.
     */
    public final MainActivity activity;

    public AdsInitializationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        MainActivity activity = this.activity;

        // Keyed by adapter class name; each value carries that adapter's readiness description and
        // latency.
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            // Throws NullPointerException if the map holds a null status for a key.
            Intrinsics.checkNotNull(status);
            // Arrays.copyOf makes a same-length copy that serves as the varargs array; for
            // example, latency 12 renders as "Latency: 12".
            String message = String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    Arrays.copyOf(
                            new Object[]{
                                    adapterClass,
                                    status.getDescription(),
                                    status.getLatency()
                            },
                            3
                    )
            );
            Log.d("MyApp", message);
        }

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "whatsapp_pref",
                0
        );

        // A missing key yields "nnn", so a device that never stored this key takes the ad-loading
        // branch.
        String string = sharedPreferences.getString(
                "inappads",
                "nnn"
        );
        // Native ads load only while the stored flag still has its default value
        if (StringsKt.equals(string, "nnn", false)) {
            Log.d("AdsManager:app ", "working");

            FrameLayout nativeAdContainer = activity.nativeAdContainer;
            // Fails loudly instead of handing a null container to the ad listener.
            if (nativeAdContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nativeadContainer");
                return;
            }

            try {
                // The ad unit id comes from WallpaperHelper.
                AdLoader.Builder builder = new AdLoader.Builder(activity, WallpaperHelper.adUnitId);
                builder.forNativeAd(new NativeAdListener(activity, nativeAdContainer, 0));
                // Video creatives in the native ad start muted.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
                builder.withNativeAdOptions(
                        new NativeAdOptions.Builder()
                                .setVideoOptions(videoOptions)
                                .build()
                );
                // Builds the loader and issues one request; any exception from building or loading
                // is printed, and the screen continues without an ad.
                builder.withAdListener(new AdEventListener())
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any stored value other than "nnn" lands here.
            View adContainer = activity.nativeAdContainer;
            if (adContainer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nativeadContainer");
                return;
            }
            // Hidden with GONE, so the container takes no layout space.
            adContainer.setVisibility(View.GONE);
        }
    }
}
