/*
 * Asks the Play app update manager for update info on create with AppUpdateResultListener mode 1,
 * and again on every resume with mode 0. InstallStateListener is registered first so it receives
 * install progress. A declined or failed update flow comes back through onActivityResult and leads
 * to continueToApp, which fades the logo out and replaces this screen with MainActivity.
 */
package com.androoapps.snaploder.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.view.ViewCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import animation.listeners.FadeAnimationListener;
import app.download.AppUpdateResultListener;
import app.download.InstallStateListener;

// The launcher: checks for an in-app update, then goes on to MainActivity.
public class SplashScreen extends AppCompatActivity {
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        installStateListener = new InstallStateListener(this);
        // The listener is registered before the first query, so no install state reported after
        // that query is missed.
        appUpdateManager.registerListener(installStateListener);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateResultListener(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the update screen closes, so the update info is read again at
        // that point; the first launch queries twice, once per mode.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateResultListener(this, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // an update the user declined or that failed: go on with this version
        if (requestCode == AppUpdateResultListener.UPDATE_REQUEST_CODE && resultCode != RESULT_OK) {
            continueToApp();
        }
    }

    /** The logo fades out, then the main screen opens. */
    public void continueToApp() {
        ViewCompat.animate(findViewById(R.id.splash_logo)).alpha(0f).setDuration(300).setListener(new FadeAnimationListener())
                .withEndAction(() -> {
                    startActivity(new Intent(this, MainActivity.class));
                    // finish removes the splash from the back stack, so back in MainActivity does
                    // not return here.
                    finish();
                });
    }
}
