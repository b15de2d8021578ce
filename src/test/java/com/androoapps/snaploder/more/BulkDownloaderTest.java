/*
 * Tests the bulk downloader against a local data folder that StandIn serves: serve() writes users,
 * posts and profiles as JSON files and starts it, and down() stops it and resets
 * StandInAppUpdateManager after every test. openSearch() walks the real navigation from the main
 * menu through the supported-apps list to the search screen. search() submits a query and waits
 * until the screen swaps in a new adapter. The tests then open a profile, page through its posts
 * and check the DownloadManager requests Robolectric records.
 */
package com.androoapps.snaploder.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.google.android.play.core.appupdate.StandInAppUpdateManager;
import com.androoapps.snaploder.StandIn;
import com.androoapps.snaploder.activities.BulkDownloaderProfileActivity;
import com.androoapps.snaploder.activities.InstagramBulkDownloaderSearch;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.models.bulkdownloader.UserProfileDataModelBottomPart.Edge;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;


// The bulk downloader: search users, open a profile, page through its posts, download one.
@RunWith(RobolectricTestRunner.class)
public class BulkDownloaderTest {
    /**
     * Base URL for every media and profile-picture URL in the data; the expected download URIs are
     * built from it too.
     */
    private static final String M = "https://standin.snaploder.test/media/";
    /**
     * Gives each test a fresh folder that is removed afterwards, so serve() may run once per test;
     * a second newFolder("standin") in the same test would throw because the folder already
     * exists.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void down() {
        StandIn.stop();
        StandInAppUpdateManager.reset();
    }

    /**
     * Writes three users. It writes posts P1 to Pn, all owned by the first user, each with one
     * image, and P1 also with a video, so P1 alone has two media items. profiles/1.json lists all
     * n codes and profiles/2.json lists only P2. For example, serve(13) gives thirteen codes,
     * which the profile screen loads as 12 and then 13.
     */
    private void serve(int posts) throws Exception {
        File data = tmp.newFolder("standin");
        new File(data, "posts").mkdirs();
        new File(data, "profiles").mkdirs();
        write(data, "users.json", "[" + user("1", "alice", "Alice") + "," + user("2", "bob", "Natalie") + "," + user("3", "carol", "Carol") + "]");
        // Builds the array body "P1","P2",… with a comma only before entries after the first.
        StringBuilder codes = new StringBuilder();
        for (int i = 1; i <= posts; i++) {
            codes.append(i > 1 ? "," : "").append("\"P").append(i).append('"');
            write(data, "posts/P" + i + ".json", "{\"owner\":\"alice\",\"media\":[{\"type\":\"image\",\"url\":\"" + M + i + ".jpg\"}"
                    + (i == 1 ? ",{\"type\":\"video\",\"url\":\"" + M + "1.mp4\"}" : "") + "]}");
        }
        write(data, "profiles/1.json", "{\"posts\":[" + codes + "]}");
        write(data, "profiles/2.json", "{\"posts\":[\"P2\"]}");
        StandIn.start(data);
    }

    /**
     * One user object with a string pk, a shared picture URL and both flags false.
     */
    private static String user(String pk, String name, String full) {
        return "{\"pk\":\"" + pk + "\",\"username\":\"" + name + "\",\"full_name\":\"" + full + "\",\"profile_pic_url\":\"" + M + "u.jpg\",\"is_verified\":false,\"is_private\":false}";
    }

    private static void write(File data, String name, String text) throws Exception {
        Files.writeString(new File(data, name).toPath(), text);
    }

    /**
     * Position 0 of the supported-apps list leads to the bulk search screen; Launch.follow returns
     * the activity started from the given one.
     */
    private static InstagramBulkDownloaderSearch openSearch() {
        MainActivity main = Launch.main();
        main.findViewById(R.id.menuSupportedApps).performClick();
        android.app.Activity apps = Launch.follow(main);
        RecyclerView sites = apps.findViewById(R.id.recyclerView);
        sites.findViewHolderForAdapterPosition(0).itemView.performClick();
        return (InstagramBulkDownloaderSearch) Launch.follow(apps);
    }

    /**
     * The adapter is captured before the click because each finished search installs a new adapter
     * object. Waiting until the reference changes is how the helper knows the result arrived, and
     * the loading dialog must already be hidden by then.
     */
    private static RecyclerView.Adapter search(InstagramBulkDownloaderSearch search, String query) {
        RecyclerView.Adapter before = InstagramBulkDownloaderSearch.getUsersAdapter(search);
        InstagramBulkDownloaderSearch.getBinding(search).searchView.setQuery(query, false);
        search.findViewById(R.id.searchButton).performClick();
        Launch.waitFor(() -> InstagramBulkDownloaderSearch.getUsersAdapter(search) != before);
        assertFalse(InstagramBulkDownloaderSearch.getLoadingDialog(search).isShowing());
        return InstagramBulkDownloaderSearch.getUsersAdapter(search);
    }

    @Test
    public void searchListsMatchingUsersAndAnEmptyResultAnEmptyList() throws Exception {
        serve(1);
        InstagramBulkDownloaderSearch search = openSearch();
        assertEquals(2, search(search, "ali").getItemCount());
        RecyclerView list = InstagramBulkDownloaderSearch.getBinding(search).recyclerView;
        // Idling lets the RecyclerView lay out its rows, so view holders exist to be read.
        Launch.idle();
        assertEquals("alice", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rec_item_username)).getText().toString());
        assertEquals("Natalie", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rec_user_fullname)).getText().toString());
        assertEquals(0, search(search, "zzz").getItemCount());
    }

    @Test
    public void profileShowsBothPagesAndATapDownloadsEveryItemOfThePost() throws Exception {
        serve(13);
        InstagramBulkDownloaderSearch search = openSearch();
        search(search, "alice");
        Launch.idle();
        InstagramBulkDownloaderSearch.getBinding(search).recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rec_item_relativelative_layot).performClick();
        BulkDownloaderProfileActivity profile = (BulkDownloaderProfileActivity) Launch.follow(search);
        Launch.waitFor(() -> BulkDownloaderProfileActivity.getPostsList(profile).size() == 12);
        RecyclerView posts = BulkDownloaderProfileActivity.getBinding(profile).recyclerView;
        posts.scrollToPosition(11);
        Launch.waitFor(() -> BulkDownloaderProfileActivity.getPostsList(profile).size() == 13);
        posts.scrollToPosition(12);
        Launch.idle();
        assertEquals(View.GONE, BulkDownloaderProfileActivity.getBinding(profile).progressBar.getVisibility());
        posts.scrollToPosition(0);
        Launch.idle();
        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowDownloadManager dm = shadowOf((DownloadManager) profile.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(2, dm.getRequestCount());
        Set<String> saved = new HashSet<>();
        // Request ids are scanned upward from 0 until both requests are found; the count assertion
        // above ensures the loop ends.
        for (long id = 0; saved.size() < 2; id++) {
            if (dm.getRequest(id) != null) saved.add(shadowOf(dm.getRequest(id)).getUri() + " " + shadowOf(dm.getRequest(id)).getDestination().getLastPathSegment());
        }
        assertEquals(new HashSet<>(Arrays.asList(M + "1.jpg alice_P1_1.jpg", M + "1.mp4 alice_P1_2.mp4")), saved);
    }

    // The end cursor is static, shared by every profile screen: a new screen starts from the first page.
    @Test
    public void aNewProfileScreenStartsFromTheFirstPage() throws Exception {
        serve(13);
        BulkDownloaderProfileActivity first = profile("1");
        Launch.waitFor(() -> BulkDownloaderProfileActivity.getPostsList(first).size() == 12);
        BulkDownloaderProfileActivity second = profile("2");
        // Profile "2" lists only P2, so its first row is P2 only if the second screen starts from
        // the first page.
        Launch.waitFor(() -> BulkDownloaderProfileActivity.getPostsList(second).size() == 1);
        assertEquals("P2", ((Edge) BulkDownloaderProfileActivity.getPostsList(second).get(0)).getNode().getShortcode());
    }

    /**
     * Opens the profile screen directly with the "pkId" extra, skipping the search screen.
     */
    private static BulkDownloaderProfileActivity profile(String pk) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BulkDownloaderProfileActivity.class).putExtra("pkId", pk);
        return Robolectric.buildActivity(BulkDownloaderProfileActivity.class, intent).setup().get();
    }
}
