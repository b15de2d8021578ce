/*
 * Checks what DownloadVideosMain does with each kind of server answer by running the main screen
 * against StandIn. Each test first writes JSON answers under the temporary data folder, starts
 * StandIn on that folder, then pastes a link and taps a chooser button through choose. It then
 * checks the static dialogs of DownloadVideosMain and the requests that reach the shadowed
 * DownloadManager. choose must run before rows, request or assertDownload, because they read
 * dialogs and downloads that the chosen method creates. down stops the server and resets the
 * update manager after every test, so no answers or listeners carry into the next one.
 */
package com.androoapps.snaploder.sites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.downloader.ui.FormatViewHolder;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.StandIn;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.google.android.play.core.appupdate.StandInAppUpdateManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

// DownloadVideosMain (method chooser, API answers, formats, errors) and the direct Facebook download.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadVideosMainTest {
    /**
     * Prefix of every media URL the answers point at; download requests are compared against it.
     */
    private static final String MEDIA = "https://standin.snaploder.test/media/";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Folder StandIn serves; write must fill it before StandIn.start is called.
     */
    private File data;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("standin");
        main = Launch.main();
    }

    @After
    public void down() {
        StandIn.stop();
        StandInAppUpdateManager.reset(); // the splash screens of Launch.main() leave their listeners registered
    }

    /**
     * Paths are relative to the data folder, and missing parent folders are created.
     */
    private void write(String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        // Every single quote becomes a double quote, so {'a':1} is written as {"a":1}; any
        // apostrophe inside a value would be turned into a quote too.
        Files.writeString(file.toPath(), json.replace('\'', '"'));
    }

    /** Pastes url on the main screen and taps the chooser's button number index (a method that waits). */
    private void choose(String url, int index) {
        main.onPasteText(url);
        // The paste must open the method chooser, or the index below means nothing.
        assertTrue(DownloadVideosMain.dialog.isShowing());
        rows(DownloadVideosMain.dialog).getChildAt(index).performClick();
        // Only methods that show the progress dialog while they wait fit this helper.
        assertTrue(DownloadVideosMain.progressDialog.isShowing());
    }

    private static ViewGroup rows(Dialog dialog) {
        return (ViewGroup) dialog.findViewById(R.id.methodList);
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** The n-th download request (the shadow's ids start at 0). */
    private ShadowDownloadManager.ShadowRequest request(int n) {
        // n counts from 1, so request(1) reads the shadow's request 0.
        return shadowOf(downloads().getRequest(n - 1));
    }

    private void assertDownload(int n, String url, String fileEnd) {
        // The request is made only after the answer comes back, so its arrival is awaited rather
        // than read at once.
        Launch.waitFor(() -> downloads().getRequestCount() >= n);
        ShadowDownloadManager.ShadowRequest request = request(n);
        assertEquals(url, request.getUri().toString());
        assertTrue(request.getDestination() + " ends with " + fileEnd, request.getDestination().toString().endsWith(fileEnd));
        // Once the download is queued, the progress dialog must already be closed.
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
    }

    @Test
    public void videoInfoWithTwoFormatsListsThemAndATapDownloadsOne() throws Exception {
        // The first format carries a note and a size, while the second has only a height; the test
        // checks how each gets its label.
        write("videoinfo/v.json", "{'link':'https://vimeo.com/1','title':'t','formats':["
                + "{'format_note':'360p','filesize':2048,'url':'" + MEDIA + "1.mp4','ext':'mp4'},"
                + "{'height':720,'url':'" + MEDIA + "2.webm','ext':'webm'}]}");
        StandIn.start(data);
        choose("https://vimeo.com/1", 0);
        Launch.waitFor(() -> DownloadVideosMain.downloadDialog.isShowing());
        // Child 1 of the download dialog's method list is the list of formats.
        RecyclerView list = (RecyclerView) rows(DownloadVideosMain.downloadDialog).getChildAt(1);
        assertEquals(2, list.getAdapter().getItemCount());
        FormatViewHolder first = (FormatViewHolder) list.findViewHolderForAdapterPosition(0);
        FormatViewHolder second = (FormatViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("360p", first.resolution.getText().toString());
        // A filesize of 2048 must be shown as 2.0 kB.
        assertEquals("2.0 kB", first.fileSize.getText().toString());
        // With no format_note, the label is built from height 720 as "720p".
        assertEquals("720p", second.resolution.getText().toString());
        second.downloadButton.performClick();
        assertDownload(1, MEDIA + "2.webm", ".webm");
        assertTrue(request(1).getDestination().getLastPathSegment().startsWith("Video_"));
    }

    // A single URL (file-downloader check) is downloaded at once; an extension "com" or "" is saved as .mp4.
    @Test
    public void singleUrlAnswerDownloadsAtOnceAndExtComOrEmptyIsSavedAsMp4() throws Exception {
        // Extension i goes into answer i, and the expected name at the same index in saved shows
        // how it is kept or replaced.
        String[] ext = {"webm", "com", ""};
        for (int i = 0; i < 3; i++) {
            write("filedownloader/" + i + ".json", "{'link':'https://site.example/v" + i + "','title':'clip" + i
                    + "','url':'" + MEDIA + i + ".bin','ext':'" + ext[i] + "'}");
        }
        write("filedownloader/q.json", "{'link':'https://site.example/v?id=1&x=2','title':'q','url':'" + MEDIA + "q.bin','ext':'webm'}");
        StandIn.start(data);
        // clip0 keeps webm, while clip1 ("com") and clip2 ("") both end in .mp4.
        String[] saved = {"Video_clip0.webm", "Video_clip1.mp4", "Video_clip2.mp4"};
        for (int i = 0; i < 3; i++) {
            // Button 1 is the file-downloader check, and a single url needs no list of formats.
            choose("https://site.example/v" + i, 1);
            assertDownload(i + 1, MEDIA + i + ".bin", "/Download/Snaploder/" + saved[i]);
            // A single URL answer never opens the format list.
            assertFalse(DownloadVideosMain.downloadDialog.isShowing());
        }
        choose("https://site.example/v?id=1&x=2", 1); // a link with a query of its own reaches the check whole
        assertDownload(4, MEDIA + "q.bin", "/Download/Snaploder/Video_q.webm");
    }

    // An error answer (unknown link: 404) shows the error; its retry button shows the chooser again.
    @Test
    public void errorAnswerShowsTheErrorAndRetryOffersTheMethodsAgain() throws Exception {
        // No answer file is written, so the vimeo link has no match and the server answers 404.
        StandIn.start(data);
        choose("https://vimeo.com/404", 0);
        // An alert dialog other than the progress dialog is the error dialog.
        Launch.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != DownloadVideosMain.progressDialog);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals(main.getString(R.string.error_occ), shadowOf(error).getMessage().toString());
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
        assertFalse(DownloadVideosMain.dialog.isShowing());
        // The positive button is the retry.
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertTrue(DownloadVideosMain.dialog.isShowing());
        // A failure never queues a download.
        assertEquals(0, downloads().getRequestCount());
        // a second failure closed with OK leaves nothing open
        choose("https://vimeo.com/404", 0);
        // The second error dialog must be newer than both the first error and the progress dialog.
        Launch.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != error && ShadowAlertDialog.getLatestAlertDialog() != DownloadVideosMain.progressDialog);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button closes the error without retrying.
        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Launch.idle();
        assertFalse(again.isShowing() || DownloadVideosMain.progressDialog.isShowing());
    }

    // The direct Facebook download: the page's HD playable URL, or the SD one where the page has no HD.
    @Test
    public void facebookDirectDownloadSavesThePlayableUrl() throws Exception {
        // Answer a offers both HD and SD, and answer b only SD.
        write("fbvideos/a.json", "{'link':'https://www.facebook.com/watch?v=1','hd':'" + MEDIA + "hd.mp4','sd':'" + MEDIA + "sd.mp4'}");
        write("fbvideos/b.json", "{'link':'https://fb.watch/abc','sd':'" + MEDIA + "sd2.mp4'}");
        StandIn.start(data);
        choose("https://www.facebook.com/watch?v=1", 1);
        // HD is taken when the page has it.
        assertDownload(1, MEDIA + "hd.mp4", ".mp4");
        assertTrue(request(1).getDestination().getLastPathSegment().startsWith("Facebook_"));
        choose("https://fb.watch/abc", 1);
        assertDownload(2, MEDIA + "sd2.mp4", ".mp4");
    }

    // API items: several fill the list ("audio/mp4" saved as .mp3; its retry shows the chooser again), one
    // (TikTok video id) downloads at once, and a page's media links are taken out of its HTML.
    @Test
    public void apiItemsFillTheListOrDownloadAtOnce() throws Exception {
        // This link's answers come from check1, and its trailing id 77 is the key of the info
        // answer.
        String tiktok = "https://www.tiktok.com/@u/video/77";
        write("api/check1/a.json", "{'link':'" + tiktok + "','items':[{'type':'video/mp4','url':'" + MEDIA + "v.mp4','name':'tt'},"
                + "{'type':'audio/mp4','url':'" + MEDIA + "a.m4a','name':'tt'}]}");
        // The info check is looked up by the bare video id, not the whole link.
        write("api/info/a.json", "{'link':'77','items':[{'type':'video/mp4','url':'" + MEDIA + "one.mp4','name':'tt'}]}");
        // Items without a name, as here, are labelled by type in the list.
        write("api/linkfetch/a.json", "{'link':'https://site.example/page','items':[{'type':'video/mp4','url':'" + MEDIA
                + "p.mp4'},{'type':'audio/mp4','url':'" + MEDIA + "p.m4a'}]}");
        StandIn.start(data);
        // Button 3 asks check1, which returns two items and so opens a list instead of
        // downloading.
        choose(tiktok, 3);
        Launch.waitFor(() -> DownloadVideosMain.downloadDialog.isShowing());
        assertEquals(4, rows(DownloadVideosMain.downloadDialog).getChildCount()); // two files, retry, cancel
        rows(DownloadVideosMain.downloadDialog).getChildAt(1).performClick();
        // Row 1 is the audio/mp4 item, and it is saved with .mp3.
        assertDownload(1, MEDIA + "a.m4a", ".mp3");
        assertFalse(DownloadVideosMain.downloadDialog.isShowing());

        choose(tiktok, 8);
        // Button 8 asks info, and its single item downloads at once; the expected destination ends
        // with the item's type followed by .mp4.
        assertDownload(2, MEDIA + "one.mp4", "video/mp4.mp4");

        // Button 9 asks linkfetch for the media links of the page.
        choose("https://site.example/page", 9);
        Launch.waitFor(() -> DownloadVideosMain.downloadDialog.isShowing());
        ViewGroup rows = rows(DownloadVideosMain.downloadDialog);
        // Each row reads "media (type)", in the order of the answer's items.
        assertEquals("media (video/mp4)", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("media (audio/mp4)", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(2).performClick(); // retry: the chooser again instead of the list
        assertFalse(DownloadVideosMain.downloadDialog.isShowing());
        assertTrue(DownloadVideosMain.dialog.isShowing());
    }
}
