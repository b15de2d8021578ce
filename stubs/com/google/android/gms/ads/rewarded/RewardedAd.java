// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by Maven
// Central): a rewarded ad. Load and show as FullScreenAd tells; showing hands the reward to the
// listener between onAdImpression and onAdDismissedFullScreenContent.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        loaded(new RewardedAd(adUnitId), loadCallback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        // A first show grants the reward at once, with no amount or type; the SDK waits until the
        // user has earned it.
        showOnce(rewardListener == null ? null
                : () -> rewardListener.onUserEarnedReward(new Reward()));
    }

    private static final class Reward implements RewardItem {
    }
}
