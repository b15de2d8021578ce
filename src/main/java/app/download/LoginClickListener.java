/*
 * Handles the buttons of MainActivity's dialogs, with code choosing the action. Code 5 shows the
 * rewarded ad, or enables auto mode directly when no ad is loaded. Code 6 unchecks the auto switch
 * and disables auto mode. Every other code dismisses the dialog and opens the Instagram login
 * screen.
 */
package app.download;

import android.content.DialogInterface;
import android.content.Intent;

import com.androoapps.snaploder.activities.InstagramLoginActivity;
import com.androoapps.snaploder.activities.MainActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Buttons of MainActivity's dialogs: 5 watch the ad for auto mode, 6 cancel auto mode, 9 to 14
 * log in to Instagram (request code 200).
 */
public final class LoginClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int code;

    public LoginClickListener(MainActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (code) {
            case 5:
                // Auto mode comes with the reward; without a loaded ad it is turned on directly.
                RewardedAd ad = activity.rewardedAd;
                if (ad == null) {
                    activity.enableAuto();
                    return;
                }
                // AdCallback kind 0 receives the ad's full-screen events such as dismissal.
                ad.setFullScreenContentCallback(new AdCallback(activity, 0));
                // enableAuto runs only when the user earns the reward, not when the ad is merely
                // shown.
                ad.show(activity, reward -> activity.enableAuto());
                // A rewarded ad is shown once: load the next one.
                activity.rewardedAd = null;
                activity.loadRewardedAd();
                return;
            case 6:
                // The switch is unchecked first so the UI matches the state that disableAuto sets.
                activity.autoSwitch().setChecked(false);
                activity.disableAuto();
                return;
            default:
                // Any code other than 5 and 6 lands here, not only 9 to 14.
                dialog.dismiss();
                // MainActivity's onActivityResult must match request code 200 to pick up the login
                // result.
                activity.startActivityForResult(new Intent(activity, InstagramLoginActivity.class), 200);
        }
    }
}
