/*
 * Robolectric tests of the status saver reached from the main menu, which lists the files in
 * Download/AIO_Status_Saver under external storage. open() grants storage permissions, launches
 * the screen, idles and returns StatusGalleryFragment from fragmentContainer. The tests cover
 * listing and refresh, a path that cannot be listed, and how each permission answer decides
 * between a warning toast and silence. In every answer the fragment is still added.
 */
package com.androoapps.snaploder.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.GalleryActivity;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.activities.StatusSaverActivity;

import com.google.android.play.core.appupdate.StandInAppUpdateManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.ads.StatusGalleryFragment;

// The status saver (menu action 4) over Download/AIO_Status_Saver/.
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * The path is built from the external storage root, not from the public Downloads directory
     * that GalleryTest uses.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Download/AIO_Status_Saver");

    @After
    public void reset() {
        StandInAppUpdateManager.reset();
    }

    private StatusGalleryFragment open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GalleryActivity.storagePermissions());
        MainActivity main = Launch.main();
        main.findViewById(R.id.menuStatusSaver).performClick();
        StatusSaverActivity saver = (StatusSaverActivity) Launch.follow(main);
        // Idling lets the fragment be added and its list be loaded before it is returned.
        Launch.idle();
        return (StatusGalleryFragment) saver.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void listsSavedStatusesAndRefreshes() throws IOException {
        GalleryTest.put(folder, "a.jpg", 1_000_000L);
        File newest = GalleryTest.put(folder, "b.mp4", 2_000_000L);
        StatusGalleryFragment fragment = open();
        assertEquals(2, fragment.binding.recyclerView.getAdapter().getItemCount());

        // c.jpg is written after the list loaded, so only a refresh can show it. The listener is
        // read by reflection from the layout's mListener field and called directly.
        GalleryTest.put(folder, "c.jpg", 500_000L);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.binding.swipeRefreshLayout, "mListener")).onRefresh();
        assertEquals(3, fragment.binding.recyclerView.getAdapter().getItemCount());

        fragment.binding.recyclerView.measure(1080, 1920);
        fragment.binding.recyclerView.layout(0, 0, 1080, 1920);
        // Row 0 is b.mp4, the newest at 2 000 000; c.jpg at 500 000 sorts last.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(newest.getAbsolutePath(), shadowOf(fragment.requireActivity()).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void unreadableFolderShowsNoResult() throws IOException {
        folder.getParentFile().mkdirs();
        // A plain file takes the folder's path, so listing it gives no files and the no-result
        // view shows.
        Files.write(folder.toPath(), new byte[]{1});
        StatusGalleryFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.binding.getRoot().findViewById(R.id.noresultfound).getVisibility());
    }

    // The permission answer decides the warning: a cancelled request, one with no data and one
    // with fewer results than names all count as refused; the list is shown in every case.
    @Test
    public void permissionAnswersThatGrantLessWarn() {
        String[] names = GalleryActivity.storagePermissions();
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // entry of all is granted.
        int[] all = new int[names.length];
        // Answer 0 cancels, answer 1 returns RESULT_OK with no data, answer 2 grants one fewer
        // result than names, and answer 3 grants all. Only answer 3 shows no toast.
        for (int answer = 0; answer < 4; answer++) {
            StatusSaverActivity saver = Robolectric.buildActivity(StatusSaverActivity.class,
                    new Intent().putExtra("frag", "status")).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(saver).getLastRequestedPermission();
            ShadowToast.reset();
            assertNull(saver.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
            if (answer == 0) {
                saver.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_CANCELED, null);
            } else if (answer == 1) {
                saver.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, null);
            } else {
                saver.onRequestPermissionsResult(request.requestCode, names, answer == 2 ? new int[names.length - 1] : all);
            }
            Launch.idle();
            assertEquals(answer == 3 ? 0 : 1, ShadowToast.shownToastCount());
            assertNotNull(saver.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer));
        }
    }
}
