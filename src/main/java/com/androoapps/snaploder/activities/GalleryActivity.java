/*
 * Asks for the storage permissions this Android version needs, then shows two tabs: downloaded
 * media and downloaded files. The permission result only decides whether a warning toast appears;
 * the tabs are shown either way. When the activity is recreated, the request is skipped and the
 * tabs are shown at once.
 */
package com.androoapps.snaploder.activities;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androoapps.snaploder.R;

import java.util.Map;

import app.ads.FileListFragment;
import app.ads.MediaListFragment;
import app.net.MediaUtils;
import contract.RequestMultiplePermissions;

/**
 * The downloaded files, shown by MediaListFragment and FileListFragment, once the storage
 * permissions have been answered.
 */
public class GalleryActivity extends AppCompatActivity {
    public ActivityResultLauncher permissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // The launcher must be registered in onCreate, before the activity starts;
        // registerForActivityResult throws if called later.
        permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(), result -> {
            warnUnlessGranted(this, result);
            showPages();
        });
        // Only a fresh start asks for permissions; after a rotation, the earlier answer stands.
        if (savedInstanceState == null) {
            permissionLauncher.launch(storagePermissions());
        } else {
            showPages();
        }
    }

    private void showPages() {
        ViewPager pager = findViewById(R.id.viewPager);
        // This guard prevents a second adapter if showPages is reached twice, for example when a
        // permission result arrives after recreation.
        if (pager.getAdapter() != null) {
            return;
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible tab. getItem is called
        // only when the fragment manager has no fragment for that position yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new MediaListFragment() : new FileListFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.gallery_media : R.string.gallery_files);
            }
        });
    }

    /** The permissions that let this Android version read the saved photos, videos and audio. */
    public static String[] storagePermissions() {
        // API 33 and up use the per-media read permissions. API 29 to 32 ask only to read; older
        // versions also ask to write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Toasts a warning unless the RequestMultiplePermissions result grants every one of
     * storagePermissions(); a cancelled request or a permission left out of the answer counts as
     * refused.
     */
    public static void warnUnlessGranted(Context context, Object result) {
        Map granted = (Map) result;
        for (String name : storagePermissions()) {
            // A missing key gives null, which Boolean.TRUE.equals treats as refused. The toast
            // shows at most once per result.
            if (!Boolean.TRUE.equals(granted.get(name))) {
                MediaUtils.showToast(context, context.getString(R.string.gallery_permission_needed));
                return;
            }
        }
    }
}
