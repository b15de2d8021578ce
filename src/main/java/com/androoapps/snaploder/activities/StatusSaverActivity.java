/*
 * Picks one fragment from the "frag" extra on first creation. For the status saver it first
 * requests GalleryActivity.storagePermissions. The result callback warns about missing grants
 * through GalleryActivity.warnUnlessGranted and then shows StatusGalleryFragment whatever the
 * answer.
 */
package com.androoapps.snaploder.activities;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.fragments.DownloadMainFragment;

import app.ads.StatusGalleryFragment;
import contract.RequestMultiplePermissions;

/**
 * Host of the status saver ("frag" = "status": StatusGalleryFragment, shown once the storage
 * permissions have been answered) and of the Instagram download screen ("frag" = "download":
 * DownloadMainFragment).
 */
public class StatusSaverActivity extends AppCompatActivity {
    public ActivityResultLauncher permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_saver);
        // registerForActivityResult must be called while the activity is being created, before it
        // starts, so the launcher is set up ahead of any launch.
        permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(), result -> {
            GalleryActivity.warnUnlessGranted(this, result);
            // The gallery is shown even when permissions were refused; only the warning differs.
            show(new StatusGalleryFragment());
        });
        // After recreation the fragment manager restores the fragment that was shown, so neither a
        // second fragment nor a second permission request is made.
        if (savedInstanceState == null) {
            if ("download".equals(getIntent().getStringExtra("frag"))) {
                show(new DownloadMainFragment());
            } else {
                permissionLauncher.launch(GalleryActivity.storagePermissions());
            }
        }
    }

    private void show(Fragment fragment) {
        // commitNow applies the replacement at once instead of queuing it, and replace drops any
        // fragment already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
    }
}
