/*
 * Receives the result of a rewarded ad load and records it on the screen that asked for it: a
 * MainActivity for kind 0, or a DownloadMainFragment for any other kind. A loaded ad is stored in
 * that owner's ad field through storeRewardedAd. A failure logs the message and sets the field to
 * null, so the owner sees no ad ready.
 */
package app.download;

import android.util.Log;

import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.fragments.DownloadMainFragment;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

// kind: 0=MainActivity, other=DownloadMainFragment
public final class RewardedAdCallback extends RewardedAdLoadCallback {

    public final Object owner;
    public final int kind;



    public RewardedAdCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Both branches reject a null ad and write it to the owner field picked by kind, replacing any
     * earlier ad.
     */
    public final void storeRewardedAd(RewardedAd rewardedAd) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                ((MainActivity) owner).rewardedAd = rewardedAd;
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                ((DownloadMainFragment) owner).mRewardedAd = rewardedAd;
                break;
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d("ContentValues", adError.getMessage());
                ((MainActivity) owner).rewardedAd = null;
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d("ContentValues", adError.getMessage());
                ((DownloadMainFragment) owner).mRewardedAd = null;
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd value) {
        switch (kind) {
            case 0: storeRewardedAd((RewardedAd) value); break;
            default: storeRewardedAd((RewardedAd) value); break;
        }
    }
}
