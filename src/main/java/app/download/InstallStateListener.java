package app.download;

import android.util.Log;

import com.androoapps.snaploder.activities.SplashScreen;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Statuses 4 and 5, logged as installed and failed, pass screen.installStateListener to unregisterListener. That
 * listener may not be this instance. Status 11 and all other statuses are only logged.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final SplashScreen screen;

    public InstallStateListener(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == 11) {
            Log.i("mysjdjhdjkh", "InstallStateUpdatedListener: download complete");
        } else if (state.installStatus() == 4) {
            SplashScreen screen = this.screen;
            AppUpdateManager manager = screen.appUpdateManager;
            // appUpdateManager may be null here, so unregisterListener is skipped but the status is still logged.
            if (manager != null) {
                manager.unregisterListener(screen.installStateListener);
            }
            Log.i("mysjdjhdjkh", "InstallStateUpdatedListener: state: installed");
        } else if (state.installStatus() == 5) {
            SplashScreen screen2 = this.screen;
            AppUpdateManager manager2 = screen2.appUpdateManager;
            if (manager2 != null) {
                manager2.unregisterListener(screen2.installStateListener);
            }
            Log.i("mysjdjhdjkh", "InstallStateUpdatedListener: state: failed " + state.installErrorCode());
        } else {
            Log.i("mysjdjhdjkh", "InstallStateUpdatedListener: state: " + state.installStatus());
        }
    }
}
