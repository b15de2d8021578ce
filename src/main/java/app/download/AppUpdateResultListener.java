package app.download;

import android.content.IntentSender;

import com.androoapps.snaploder.activities.SplashScreen;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

// Action 0 resumes an update flow already in progress; any other action starts one if allowed.
public final class AppUpdateResultListener implements OnSuccessListener {
    // Request code of the update flow; the result comes back to SplashScreen.onActivityResult.
    public static final int UPDATE_REQUEST_CODE = 100;
    public final SplashScreen screen;
    public final int action;

    public AppUpdateResultListener(SplashScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onSuccess(Object result) {
        int key = action;
        AppUpdateInfo info = (AppUpdateInfo) result;
        if (key == 0) {
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    screen.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, screen, UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        System.out.println("mysjdjhdjkh " + info.updateAvailability());
        System.out.println("mysjdjhdjkh " + info.availableVersionCode());
        // Every case that does not start the update flow moves on to the app, including the
        // update type not being allowed. If the flow throws, the exception is printed and continueToApp is called.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                screen.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, screen, UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                screen.continueToApp();
            }
        } else {
            screen.continueToApp();
        }
    }
}
