/*
 * Robolectric tests of the gallery reached from the main menu. The gallery lists files from public
 * Downloads/Snaploder on two pages: MediaListFragment for images and videos, and FileListFragment
 * for audio. The static helpers write files with set modification times, grant permissions, open
 * the gallery, wait for a page and its adapter, and lay out rows. StatusSaverTest reuses put().
 * Tests then click rows and check the sort order, deletion with a media rescan, the players, the
 * image viewer and the viewer results.
 */
package com.androoapps.snaploder.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.GalleryActivity;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.activities.VideoPlayActivity;

import com.google.android.play.core.appupdate.StandInAppUpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.ads.FileListFragment;
import app.ads.MediaListFragment;
import app.ads.PlayerState;
import app.downloader.ui.StoryListAdapter;

// The gallery (menu action 1) over Download/Snaploder/.
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Snaploder");

    @After
    public void reset() {
        StandInAppUpdateManager.reset();
    }

    /**
     * Writes three bytes and sets the modification time that the lists sort by, then returns the
     * file for comparisons.
     */
    public static File put(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        file.setLastModified(modified);
        return file;
    }

    public static GalleryActivity open(boolean grant) {
        if (grant) {
            // Granting the storage permissions before launch lets the gallery list files without a
            // permission request.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GalleryActivity.storagePermissions());
        }
        MainActivity main = Launch.main();
        main.findViewById(R.id.menuGallery).performClick();
        return (GalleryActivity) Launch.follow(main);
    }

    public static <T extends Fragment> T page(GalleryActivity gallery, Class<T> type) {
        // Pages attach asynchronously, so this waits until one of the given type exists and
        // returns the first match.
        Launch.waitFor(() -> gallery.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(gallery.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    public static StoryListAdapter list(RecyclerView view) {
        Launch.waitFor(() -> view.getAdapter() != null);
        // Idling after the adapter appears lets its file loading finish before the rows are read.
        Launch.idle();
        return (StoryListAdapter) view.getAdapter();
    }

    public static View row(RecyclerView view, int position) {
        view.measure(1080, 1920);
        // Layout is needed before findViewHolderForAdapterPosition can return a holder; the rows'
        // order is the adapter's.
        view.layout(0, 0, 1080, 1920);
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsNewestFirstAndDeletesWithRescan() throws IOException {
        // Times 1 000 000 and 2 000 000 put b.mp4 before a.jpg. song.mp3, though newest, is absent
        // from this page's list.
        File older = put(folder, "a.jpg", 1_000_000L);
        File newer = put(folder, "b.mp4", 2_000_000L);
        put(folder, "song.mp3", 3_000_000L);
        MediaListFragment media = page(open(true), MediaListFragment.class);
        StoryListAdapter adapter = list(media.binding.recyclerView);
        assertEquals(Arrays.asList(newer, older), adapter.files);

        // Row 0 is b.mp4. The positive button of its long-press alert deletes it from disk and
        // from adapter.files, and hands its path to the media scanner.
        row(media.binding.recyclerView, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertFalse(newer.exists());
        assertEquals(Collections.singletonList(older), adapter.files);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(newer.getAbsolutePath()));
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        folder.mkdirs();
        MediaListFragment media = page(open(true), MediaListFragment.class);
        // Both pages must show their empty view over an existing, empty folder.
        Launch.waitFor(() -> media.binding.emptyView.getVisibility() == View.VISIBLE);
        Launch.waitFor(() -> page((GalleryActivity) media.requireActivity(), FileListFragment.class).binding.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void videoAndAudioOpenTheirPlayers() throws IOException {
        put(folder, "clip.mp4", 1_000_000L);
        File song = put(folder, "song.mp3", 2_000_000L);
        // A 60 000 ms duration registered for the song's path lets ShadowMediaPlayer prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GalleryActivity gallery = open(true);
        MediaListFragment media = page(gallery, MediaListFragment.class);
        list(media.binding.recyclerView);
        row(media.binding.recyclerView, 0).performClick();
        VideoPlayActivity video = (VideoPlayActivity) Launch.follow(gallery);
        // Play starts the video view and hides the play button. A tap on the video then hides the
        // controls.
        video.binding.playButton.performClick();
        assertTrue(video.binding.videoView.isPlaying());
        assertEquals(View.GONE, video.binding.playButton.getVisibility());
        video.binding.videoView.performClick();
        assertEquals(View.GONE, video.binding.controls.getVisibility());

        FileListFragment files = page(gallery, FileListFragment.class);
        list(files.binding.recyclerView);
        row(files.binding.recyclerView, 0).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(song.getAbsolutePath(), next.getStringExtra("path"));
        ActivityController<PlayerState> controller = Robolectric.buildActivity(PlayerState.class, next).setup();
        PlayerState player = controller.get();
        assertTrue(player.mediaPlayer.isPlaying());
        // Advancing the clock 5 s lets the seek bar updater move progress to at least 5000 and
        // match the player's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Launch.waitFor(() -> player.binding.seekBar.getProgress() >= 5000 && player.binding.seekBar.getProgress() == player.mediaPlayer.getCurrentPosition());
        controller.destroy();
        // After destroy, no SeekBarUpdater thread may remain.
        Launch.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof app.ads.SeekBarUpdater));
    }

    @Test
    public void anImageOpensInTheViewerThatShowsIt() throws IOException {
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, "a.jpg"))) {
            // A 4x3 JPEG, so any scaled bitmap keeps width*3 == height*4. For example, 1080x810
            // gives 3240 on both sides.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GalleryActivity gallery = open(true);
        MediaListFragment media = page(gallery, MediaListFragment.class);
        list(media.binding.recyclerView);
        row(media.binding.recyclerView, 0).performClick();
        ImageView image = Launch.follow(gallery).findViewById(R.id.imageView);
        Launch.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap(); // the 4x3 picture, fitted to the screen
        assertEquals(shown.getWidth() * 3, shown.getHeight() * 4);
    }

    // A viewer closed without a result (cancelled) shows nothing; RESULT_OK without data still
    // shows the deleted-file toast.
    @Test
    public void viewerResultsReachTheFragmentCallbacks() throws IOException {
        put(folder, "a.jpg", 1_000_000L);
        GalleryActivity gallery = open(true);
        MediaListFragment media = page(gallery, MediaListFragment.class);
        list(media.binding.recyclerView);
        row(media.binding.recyclerView, 0).performClick();
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        ShadowToast.reset();
        // A cancelled result without data shows no toast at all.
        shadowOf(gallery).receiveResult(viewer, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());
        row(media.binding.recyclerView, 0).performClick();
        // RESULT_OK, even without data, ends in the file_del toast.
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(gallery.getString(R.string.file_del), ShadowToast.getTextOfLatestToast());
    }
}
