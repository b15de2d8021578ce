/*
 * Receives full-screen ad events from the Google Mobile Ads SDK and routes each one, by kind, to
 * the object that showed the ad. Kind 0 drives a MainActivity, 1 a MainActivityLivewallpaper, 2 a
 * DownloadMainFragment and 3 an AppOpenManager. The owner is cast to that type on each event, so a
 * mismatched owner throws ClassCastException. On the two download screens, a shown or dismissed ad
 * shows the completad toast and unchecks the screen's toggle. The app-open path keeps the static
 * AppOpenManager.isShowingAd flag in step with the ad: it is set when the ad shows, then cleared
 * and a new ad loaded when it is dismissed.
 */
package app.download;

import android.widget.CompoundButton;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.extraFeatures.videolivewallpaper.MainActivityLivewallpaper;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.androoapps.snaploder.utils.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.net.MediaUtils;
import app.net.WallpaperHelper;

public final class AdCallback extends FullScreenContentCallback {

    /**
     * The owner is held as Object and cast on each event according to kind. The constructor does
     * not check that the two match.
     */
    public final Object owner;
    public final int kind;

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError p0) {
        switch (kind) {

            case 0:
                // A failed show also unchecks the toggle, so the toggle ends unchecked whether or
                // not the ad appears.
                super.onAdFailedToShowFullScreenContent(p0);
                if (((MainActivity)owner).getToggle().isChecked()) {
                    ((MainActivity)owner).getToggle().setChecked(false);
                    return;
                }
                return;
            case 2:
                super.onAdFailedToShowFullScreenContent(p0);
                // The binding's toggle may be null, so it is checked before isChecked and again
                // before setChecked. A null toggle leaves nothing to do.
                CompoundButton switchCompat = ((DownloadMainFragment)owner).getBinding().toggle;
                if (switchCompat != null ? switchCompat.isChecked() : false) {
                    CompoundButton switchCompat2 = ((DownloadMainFragment)owner).getBinding().toggle;
                    if (switchCompat2 != null) {
                        switchCompat2.setChecked(false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                super.onAdFailedToShowFullScreenContent(p0);
                WallpaperHelper.applyWallpaper((MainActivityLivewallpaper)owner);
                return;
            // For the app-open kind, a failed show returns without calling super and leaves
            // isShowingAd and appOpenAd unchanged.
            case 3:
                return;
            default:
                super.onAdFailedToShowFullScreenContent(p0);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (kind) {
            // Clears the activity's interstitialAd reference as soon as the ad is on screen. The
            // toast and toggle reset run again when the ad is dismissed.
            case 0:
                MediaUtils.showToast((MainActivity)owner, ((MainActivity)owner).getString(R.string.completad));
                if (((MainActivity)owner).getToggle().isChecked()) {
                    ((MainActivity)owner).getToggle().setChecked(false);
                }
                ((MainActivity)owner).interstitialAd= null;
                return;
            // Same steps as case 0, but the toast uses the fragment's host activity and the
            // fragment's mRewardedAd is cleared.
            case 2:
                MediaUtils.showToast(((DownloadMainFragment)owner).getActivity(), ((DownloadMainFragment)owner).getString(R.string.completad));
                CompoundButton switchCompat = ((DownloadMainFragment)owner).getBinding().toggle;
                if (switchCompat != null ? switchCompat.isChecked() : false) {
                    CompoundButton switchCompat2 = ((DownloadMainFragment)owner).getBinding().toggle;
                    if (switchCompat2 != null) {
                        switchCompat2.setChecked(false);
                    }
                }
                ((DownloadMainFragment)owner).mRewardedAd= null;
                break;
            case 3:
                AppOpenManager.isShowingAd = true;
                break;
            // Kind 1 falls through to here, so the live-wallpaper screen acts only on dismissal or
            // failure.
            default:
                super.onAdShowedFullScreenContent();
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                MediaUtils.showToast((MainActivity)owner, ((MainActivity)owner).getString(R.string.completad));

                if (((MainActivity)owner).getToggle().isChecked()) {
                    ((MainActivity)owner).getToggle().setChecked(false);
                }
                return;
            case 2:
                MediaUtils.showToast(((DownloadMainFragment)owner).getActivity(), ((DownloadMainFragment)owner).getString(R.string.completad));
                CompoundButton switchCompat = ((DownloadMainFragment)owner).getBinding().toggle;
                if (switchCompat != null ? switchCompat.isChecked() : false) {
                    CompoundButton switchCompat2 = ((DownloadMainFragment)owner).getBinding().toggle;
                    if (switchCompat2 != null) {
                        switchCompat2.setChecked(false);
                    }
                }
                return;
            case 1:
                super.onAdDismissedFullScreenContent();
                // The wallpaper is applied after the ad is dismissed, or when it fails to show.
                WallpaperHelper.applyWallpaper((MainActivityLivewallpaper)owner);
                break;
            // Kind 3 and any kind not listed land here, so the owner must be an AppOpenManager.
            // The used ad is dropped, the flag is cleared and loadAd starts fetching the next ad.
            default:
                ((AppOpenManager)owner).appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                ((AppOpenManager)owner).loadAd();
        }
    }

    public AdCallback(Object o, int i){
        this.kind = i;
        this.owner = o;
    }
}
