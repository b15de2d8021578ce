/*
 * Tests of the stories features on the download screen. The Instagram tray is checked through
 * search, a user's stories and a single download. The Facebook side is checked with and without a
 * session cookie. Each test writes JSON for the StandIn server with data() and opens the screen
 * through Screen. It then waits for the fragment's adapter fields to be set before checking them.
 */
package com.androoapps.snaploder.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.activities.InstagramLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.downloader.ui.StoryAdapter;
import app.downloader.ui.StoryViewHolder;
import app.downloader.ui.UserViewHolder;
import app.fbstories.FileEntry;

// Instagram stories and Facebook stories.
@RunWith(RobolectricTestRunner.class)
public class StoriesTest extends Screen {

    @Test
    public void trayFilterUserStoriesDownloadOne() throws Exception {
        // Two users are in the tray, but only user 1 has a stories file, with one image and one
        // video that has a thumbnail.
        data("users.json", "[{'pk':'1','username':'alice'},{'pk':'2','username':'bob'}]",
                "stories/tray.json", "['1','2']",
                "stories/1.json", "{'media':[{'type':'image','url':'" + MEDIA + "s1.jpg'},{'type':'video','url':'" + MEDIA + "s2.mp4','thumb':'" + MEDIA + "s2.jpg'}]}");
        open();
        login();
        f.getBinding().storiesButton.performClick();
        Launch.waitFor(() -> f.storyUsersListAdapter != null);
        // The upper-case query "ALI" still matches alice, so the filter ignores case and leaves 1
        // of the 2 users.
        f.getBinding().storiesSearchView.setQuery("ALI", false);
        Launch.idle();
        assertEquals(1, f.storyUsersListAdapter.getItemCount());
        ((UserViewHolder) row(f.getBinding().storyUsersRecyclerView, 0)).itemLayout.performClick();
        Launch.waitFor(() -> f.getBinding().recyclerView.getAdapter() instanceof StoryAdapter);
        assertEquals(2, f.getBinding().recyclerView.getAdapter().getItemCount());
        ((StoryViewHolder) row(f.getBinding().recyclerView, 1)).downloadButton.performClick();
        assertEquals(1, downloads().getRequestCount());
        assertEquals(MEDIA + "s2.mp4", uri(0));
    }

    @Test
    public void storiesWithoutLoginPromptForIt() throws Exception {
        data();
        open();
        // With no session saved, the stories button opens a prompt whose positive button starts
        // InstagramLoginActivity.
        f.getBinding().storiesButton.performClick();
        button(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertEquals(InstagramLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Three stories in all: one image in the "me" bucket with id 1, and Bob's video and image.
     */
    static final String FB = "{'me':{'id':'1','name':'Me','stories':[{'type':'image','url':'" + MEDIA + "me.jpg'}]},"
            + "'users':[{'id':'2','name':'Bob','stories':[{'type':'video','url':'" + MEDIA + "b1.mp4'},{'type':'image','url':'" + MEDIA + "b2.jpg'}]}]}";

    // The tray holds two buckets, the own one and Bob's; the own is dropped, Bob's two stories show.
    @Test
    public void facebookStoriesDropTheOwnBucket() throws Exception {
        data("fbstories.json", FB);
        open();
        // The c_user cookie gives the Facebook session; its value is the same id as "me", whose
        // bucket is dropped.
        CookieManager.getInstance().setCookie("https://www.facebook.com", "c_user=1");
        f.getBinding().fbStoriesButton.performClick();
        Launch.waitFor(() -> f.fbstory_adapter != null);
        assertEquals(2, f.fbstory_adapter.getItemCount());
        for (Object entry : f.getFbstorieslist()) {
            assertEquals("Bob", ((FileEntry) entry).userName);
        }
        // The stories are laid out in a grid of 3 columns, and the progress bar is GONE once they
        // show.
        assertEquals(3, ((GridLayoutManager) f.getBinding().recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, f.getBinding().progressBar.getVisibility());
    }

    // Without a Facebook session the answer carries only errors: nothing shows, the progress ends.
    @Test
    public void facebookErrorAnswerEndsTheProgress() throws Exception {
        data("fbstories.json", FB);
        open();
        // No cookie is set, so the adapter is never created and only the progress bar's end can be
        // awaited.
        f.getBinding().fbStoriesButton.performClick();
        Launch.waitFor(() -> f.getBinding().progressBar.getVisibility() == View.GONE);
        assertEquals(null, f.fbstory_adapter);
    }
}
