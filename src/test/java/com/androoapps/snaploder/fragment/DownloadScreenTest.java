/*
 * Robolectric tests drive the download screen through Screen's helpers. Each test first writes
 * post JSON for the StandIn server with data() and reaches the fragment with open(). It then
 * pastes a link and taps a method button with download(). Finally it polls with Launch.waitFor
 * until the ShadowDownloadManager holds the expected number of requests and progressGone() is
 * true. Tests that call login() before download() have a saved session and take the logged-in
 * path.
 */
package com.androoapps.snaploder.fragment;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.StandIn;
import com.androoapps.snaploder.activities.InstagramLoginActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The Instagram download screen.
@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest extends Screen {
    /**
     * A format string whose %s sets the private flag, so String.format(POST, false) gives a public
     * post with one video at MEDIA + "v1.mp4". Its single quotes become double quotes only when
     * data() writes the file.
     */
    static final String POST = "{'owner':'alice','private':%s,'media':[{'type':'video','url':'" + MEDIA + "v1.mp4'}]}";

    @Test
    public void postDownloadsThroughMediaDownloadThread() throws Exception {
        data("posts/ABC.json", String.format(POST, false));
        open();
        download("https://www.instagram.com/p/ABC/?igsh=x", BUTTON_POSITIVE);
        // Waiting on both conditions means the progress dialog was closed after the request was
        // queued, not merely that the request appeared.
        Launch.waitFor(() -> downloads().getRequestCount() == 1 && progressGone());
        // getShownDialogs keeps dismissed dialogs, so this proves the progress dialog was shown at
        // some point even though progressGone() is now true.
        assertTrue(ShadowDialog.getShownDialogs().contains(f.getProgressDralogGenaratinglink()));
        assertEquals(MEDIA + "v1.mp4", uri(0));
    }

    // The 401 of mode 0 falls back to MediaFetchThread, whose 401 prompts for login; the login's
    // result (code 200) makes the same request again, now with the session.
    @Test
    public void privatePostFallsBackToTheLoginPromptAndRetriesAfterLogin() throws Exception {
        data("posts/PRV.json", String.format(POST, true));
        open();
        download("https://www.instagram.com/p/PRV/", BUTTON_POSITIVE);
        // The first wait ends on the login prompt, not on a download; the count stays 0 until a
        // session exists.
        Launch.waitFor(() -> dialog().isShowing() && progressGone());
        assertEquals(host.getString(R.string.logininsta), text(BUTTON_POSITIVE));
        assertEquals(0, downloads().getRequestCount());
        button(BUTTON_POSITIVE).performClick();
        Launch.idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(InstagramLoginActivity.class.getName(), next.getComponent().getClassName());
        // The session is saved before the result arrives, so the repeated request carries it.
        login();
        shadowOf(host).receiveResult(next, Activity.RESULT_OK, null);
        Launch.waitFor(() -> downloads().getRequestCount() == 1 && progressGone());
        assertEquals(MEDIA + "v1.mp4", uri(0));
    }

    // Logged in, a non-200 of mode 1 falls back to LinkDownloadThread, whose non-200 prompts.
    @Test
    public void loggedInNon200FallsBackToLinkDownloadThread() throws Exception {
        // With no arguments the server starts on an empty folder, so the lookup for GONE finds no
        // post file.
        data();
        open();
        // Saving the session before download() makes the screen start from mode 1 instead of mode
        // 0.
        login();
        download("https://www.instagram.com/p/GONE/", BUTTON_POSITIVE);
        Launch.waitFor(() -> dialog().isShowing() && progressGone());
        assertEquals(0, downloads().getRequestCount());
        assertEquals(host.getString(R.string.logininsta), text(BUTTON_POSITIVE));
    }

    // A carousel saves every child in order: videos as .mp4, images (last display resource) as .png.
    @Test
    public void carouselSavesEveryChild() throws Exception {
        data("posts/CAR.json", "{'owner':'alice','media':[{'type':'video','url':'" + MEDIA + "v1.mp4'},{'type':'image','url':'" + MEDIA + "i2.jpg'}]}");
        open();
        download("https://www.instagram.com/p/CAR/", BUTTON_POSITIVE);
        Launch.waitFor(() -> downloads().getRequestCount() == 2 && progressGone());
        assertEquals(MEDIA + "v1.mp4", uri(0));
        // The second child's source is i2.jpg but its destination ends in i2.png inside the
        // Snaploder folder. Requests keep the order of the media list.
        assertTrue(shadowOf(downloads().getRequest(1)).getDestination().toString().endsWith("/Snaploder/i2.png"));
    }

    // Method 3 without login on a missing post: StoryResponseHandler only toasts (code 5), and the
    // progress views still end.
    @Test
    public void method3FailureEndsTheProgress() throws Exception {
        data();
        open();
        download("https://www.instagram.com/p/GONE/", BUTTON_NEUTRAL);
        // Only the end of the progress is awaited, because this method queues no download; the
        // toast is the whole outcome.
        Launch.waitFor(this::progressGone);
        assertEquals(host.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
    }

    // Method 2 ends with the error when the download sites find no link and when they can't be reached.
    @Test
    public void downloadSitesThatGiveNothingEndWithTheError() throws Exception {
        data("posts/EMPTY.json", "{'owner':'alice','media':[]}");
        open();
        // In the first pass the server answers with an empty media list. StandIn.stop at the end
        // of that pass leaves the second pass with no server to reach. The toast is reset each
        // pass so the check sees only this pass's message.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            download("https://www.instagram.com/p/EMPTY/", BUTTON_NEGATIVE);
            Launch.waitFor(() -> progressGone() && host.getString(R.string.error_occ).equals(ShadowToast.getTextOfLatestToast()));
            StandIn.stop();
        }
    }

    // Methods 2 (download sites) and 3 (Retrofit + StoryResponseHandler mode 0).
    @Test
    public void otherMethodsDownloadAPublicPost() throws Exception {
        data("posts/ABC.json", String.format(POST, false));
        open();
        download("https://www.instagram.com/p/ABC/", BUTTON_NEGATIVE);
        // Requests pile up in the same DownloadManager shadow, so the second method is awaited at
        // count 2 and its request has id 1.
        Launch.waitFor(() -> downloads().getRequestCount() == 1 && progressGone());
        download("https://www.instagram.com/p/ABC/", BUTTON_NEUTRAL);
        Launch.waitFor(() -> downloads().getRequestCount() == 2 && progressGone());
        assertEquals(MEDIA + "v1.mp4", uri(0));
        assertEquals(MEDIA + "v1.mp4", uri(1));
    }

    @Test
    public void deleteRemovesTheItem() throws Exception {
        // The file is created in public Downloads/Snaploder before open(), so the screen's list
        // starts with exactly one row.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Snaploder");
        folder.mkdirs();
        File file = new File(folder, "old.mp4");
        file.createNewFile();
        data();
        open();
        assertEquals(1, f.getBinding().recyclerView.getAdapter().getItemCount());
        // A long press opens an alert whose negative button deletes both the file and the row.
        row(f.getBinding().recyclerView, 0).itemView.performLongClick();
        button(BUTTON_NEGATIVE).performClick();
        Launch.idle();
        assertFalse(file.exists());
        assertEquals(0, f.getBinding().recyclerView.getAdapter().getItemCount());
    }

    // Auto download with ads on: the rewarded ad is offered first; once it is watched, a copied
    // link is pasted and its download methods are offered.
    @Test
    public void autoToggleOffersTheAdThenFollowsTheClipboard() throws Exception {
        data();
        open();
        // Idling first lets the fragment's startup work finish before the toggle is tapped.
        Launch.idle();
        f.getBinding().toggle.performClick();
        AlertDialog offer = dialog();
        // The positive button of the offer plays the rewarded ad. The offer must be closed before
        // the clipboard is watched.
        button(BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertFalse(offer.isShowing());
        ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("l", "https://www.instagram.com/p/ABC/"));
        Launch.idle();
        assertEquals("https://www.instagram.com/p/ABC/", f.getBinding().linkInput.getText().toString());
        // The latest alert is now the method dialog, so its positive button is labelled with the
        // first method.
        assertEquals(host.getString(R.string.fragment_method_1), text(BUTTON_POSITIVE));
    }
}
