/*
 * Builds the view for a native ad as soon as the ads SDK delivers one. The listener holds the
 * activity and a FrameLayout. For each delivered ad it checks that the activity is still alive,
 * then builds a vertical column of headline, body and call-to-action views. It registers each view
 * with the NativeAdView, binds the ad and swaps the result into the container.
 */
package app.net;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androoapps.snaploder.activities.MainActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Lays a loaded native ad out in a NativeAdView (headline, body, call to action) and puts it
 * into the container, which it then shows.
 */
public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final MainActivity activity;
    public final FrameLayout container;
    public final int mode;

    public NativeAdListener(MainActivity activity, FrameLayout container, int mode) {
        this.activity = activity;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the screen is gone is let go.
        if (activity.isFinishing() || activity.isDestroyed()) {
            // The ad will never be shown, so destroy frees its resources now.
            nativeAd.destroy();
            return;
        }
        NativeAdView adView = new NativeAdView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);

        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        column.addView(headline);
        // Registering the view lets the SDK attribute clicks and impressions to it.
        adView.setHeadlineView(headline);

        TextView body = new TextView(activity);
        body.setText(nativeAd.getBody());
        // A missing or empty body is set to GONE so it takes no room in the column.
        body.setVisibility(nativeAd.getBody() == null || nativeAd.getBody().isEmpty() ? View.GONE : View.VISIBLE);
        column.addView(body);
        adView.setBodyView(body);

        Button action = new Button(activity);
        action.setText(nativeAd.getCallToAction());
        action.setVisibility(nativeAd.getCallToAction() == null || nativeAd.getCallToAction().isEmpty() ? View.GONE : View.VISIBLE);
        column.addView(action);
        adView.setCallToActionView(action);

        adView.addView(column);
        // The asset views are registered before setNativeAd, so the SDK finds them when it binds
        // the ad.
        adView.setNativeAd(nativeAd);
        // Clearing first means a newer ad replaces the old one instead of stacking under it. The
        // container may have been hidden, so it is shown afterwards.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }
}
