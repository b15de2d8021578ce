package app.download;

import android.content.IntentSender;

import com.androoapps.snaploder.activities.SplashScreen;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

// Action 0 resumes an update flow already in progress; any other action starts one if allowed.
public final class AppUpdateResultListener implements OnSuccessListener {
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
            if (info.Aux == 3) {
                try {
                    screen.appUpdateManager.aUx(info, screen);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        System.out.println("mysjdjhdjkh " + info.Aux);
        System.out.println("mysjdjhdjkh " + info.aux);
        // Every case that does not call aUx moves on to the app, including info.aux returning
        // null. If aUx throws, the exception is only printed and continueToApp is not called.
        if (info.Aux == 2 && info.aux(AppUpdateOptions.aUx(1)) != null) {
            try {
                screen.appUpdateManager.aUx(info, screen);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            screen.continueToApp();
        }
    }
}
