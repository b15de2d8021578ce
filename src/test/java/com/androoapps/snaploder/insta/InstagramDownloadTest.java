/*
 * Robolectric tests of an Instagram post link pasted on the main screen. Each test writes post
 * JSON for the StandIn server, starts the app and taps one method in the dialog the paste opens.
 * It then reads the DownloadManager requests' file names, the toasts and the server log. The log
 * is read from the offset noted at start(), so only the current run's requests count. These checks
 * trace how methods fall back to each other and how a stored login changes the path and the saved
 * names.
 */
package com.androoapps.snaploder.insta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.StandIn;
import com.androoapps.snaploder.activities.InstagramLoginActivity;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.models.instawithlogin.ModelInstagramPref;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.net.MediaUtils;
import app.net.PrefReader;

// An Instagram post link from the main screen's method dialog, against the stand-in server.
@RunWith(RobolectricTestRunner.class)
public class InstagramDownloadTest {
    private static final String MEDIA = "https://standin.snaploder.test/media/";
    /**
     * The exact progress message left by the method fallback chain when its last step fails.
     */
    private static final String METHOD_3_FAILED = "Method 2 failed trying method 3";
    /**
     * The server log sits in the folder named by the standin.dir system property.
     */
    private static final Path LOG = Path.of(System.getProperty("standin.dir"), "server.log");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File data;
    private long logStart;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("standin");
        new File(data, "posts").mkdirs();
        // The static cookie strings survive between tests, so each test clears them before
        // starting.
        MediaUtils.tempCookies = "";
        MediaUtils.myInstagramTempCookies = "";
    }

    @After
    public void down() {
        StandIn.stop();
    }

    /** posts/<sc>.json of alice; media named *.mp4 are videos. */
    private void post(String shortcode, boolean isPrivate, String... media) throws Exception {
        // For example post("CAR", false, "1.mp4", "2.jpg") writes media
        // [{"type":"video","url":MEDIA+"1.mp4"},{"type":"image","url":MEDIA+"2.jpg"}] with owner
        // alice.
        StringBuilder list = new StringBuilder();
        for (String m : media) {
            list.append(list.length() > 0 ? "," : "").append("{\"type\":\"").append(m.endsWith(".mp4") ? "video" : "image")
                    .append("\",\"url\":\"").append(MEDIA).append(m).append("\"}");
        }
        Files.writeString(new File(data, "posts/" + shortcode + ".json").toPath(),
                "{\"owner\":\"alice\",\"private\":" + isPrivate + ",\"media\":[" + list + "]}");
    }

    private MainActivity start() throws Exception {
        StandIn.start(data);
        // Noting the log's size here lets log() skip lines from earlier runs, including the run
        // before a restart in the same test.
        logStart = Files.size(LOG);
        return Launch.main();
    }

    /** Copies the post's link, pastes it on the main screen and taps a method of the dialog it opens. */
    private static void choose(MainActivity activity, String shortcode, int button) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "https://www.instagram.com/p/" + shortcode + "/"));
        activity.findViewById(R.id.pasteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** File names of the test's DownloadManager requests, in order (ids from 0). */
    private static List<String> saved(Context context) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        List<String> names = new ArrayList<>();
        // ShadowDownloadManager numbers requests from 0 in enqueue order, so names come out in
        // download order.
        for (int id = 0; id < manager.getRequestCount(); id++) {
            names.add(shadowOf(manager.getRequest(id)).getDestination().getLastPathSegment());
        }
        return names;
    }

    private String log() {
        try {
            // The offset is a byte count used as a char index; it matches only while the log's
            // characters are one byte each.
            return new String(Files.readAllBytes(LOG)).substring((int) logStart);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean toasted(Context context, int message) {
        return context.getString(message).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carouselByMethod1GivesOneRequestPerItem() throws Exception {
        post("CAR", false, "1.mp4", "2.jpg", "3.jpg");
        MainActivity main = start();
        choose(main, "CAR", R.id.instaMethod1);
        Launch.waitFor(() -> saved(main).size() == 3);
        // Images keep their source name with .png appended, giving 2.jpg.png, while the video
        // keeps 1.mp4.
        assertEquals(List.of("1.mp4", "2.jpg.png", "3.jpg.png"), saved(main));
        assertEquals(MEDIA + "2.jpg", shadowOf(shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(1)).getUri().toString());
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void unknownPostFallsBackToMethod2ThenMethod3() throws Exception {
        MainActivity main = start();
        choose(main, "NONE", R.id.instaMethod1);
        Launch.waitFor(() -> toasted(main, R.string.error_occ));
        String log = log();
        // method 1 and method 2 ask Instagram, method 3 the two sites
        assertEquals(2, log.split("www.instagram.com/p/NONE/").length - 1);
        // The download site is asked only after the last Instagram request, and the second site
        // after the first.
        assertTrue(log.indexOf("sssinstagram.com/request -> 404") > log.lastIndexOf("/p/NONE/"));
        assertTrue(log.indexOf("instadownloader.co") > log.indexOf("sssinstagram.com"));
        assertEquals(METHOD_3_FAILED, shadowOf(main.progressDialog).getMessage());
        assertFalse(main.progressDialog.isShowing());
        assertEquals(0, saved(main).size());
    }

    @Test
    public void privatePostAsksForLoginAndTheStoredLoginDownloadsIt() throws Exception {
        post("PRIV", true, "1.mp4", "2.jpg");
        MainActivity main = start();
        choose(main, "PRIV", R.id.instaMethod4);
        // Method 4 on a private post shows an alert with the urlisprivate message. Its positive
        // button starts the login for result with request code 200.
        Launch.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && main.getString(R.string.urlisprivate).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launch.idle();
        assertEquals(200, shadowOf(main).getNextStartedActivityForResult().requestCode);
        InstagramLoginActivity login = (InstagramLoginActivity) Launch.follow(main);

        String page = main.getString(R.string.url_instagram_login);
        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        CookieManager.getInstance().setCookie(page, "ds_user_id=42");
        client.onPageFinished(login.webView, page);
        // The ds_user_id cookie alone does not finish the login; sessionid must also be present.
        assertFalse("the session cookie is still missing", login.isFinishing());
        CookieManager.getInstance().setCookie(page, "sessionid=abc");
        client.onPageFinished(login.webView, page);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The finished login stores the session, so the next method reads it and names files with
        // the owner's prefix.
        assertEquals("abc", new PrefReader(main).read().getPREFERENCE_SESSIONID());

        choose(main, "PRIV", R.id.instaMethod3);
        Launch.waitFor(() -> saved(main).size() == 2);
        assertEquals(List.of("alice_1.mp4", "alice_2.png"), saved(main));
    }

    @Test
    public void webMethodDownloadsTheFoundVideosAndPhotosOnce() {
        // No server is started: this method works only through the WebView and the page's anchors.
        MainActivity main = Launch.main();
        choose(main, "WEB", R.id.instaMethodWeb);
        assertTrue(main.progressDialog.isShowing());
        ShadowWebView web = shadowOf(main.binding.webView);
        assertEquals(main.getString(R.string.url_web_method_insta), web.getLastLoadedUrl());
        // the page's anchors: one video, one photo; the others are site pages, placeholders or both kinds' exclusions
        String hrefs = "https://h.test/dl/?token=v1@_@" + MEDIA + "instagram_1.jpg@_@/instagram-photo-download@_@"
                + "https://h.test/instagram-story-viewer/?token=x@_@https://h.test/instagram-reels-video-download@_@#@_@null";
        web.getWebViewClient().onPageFinished(main.binding.webView, web.getLastLoadedUrl());
        // The first script's callback gets the literal null, and the page is then polled again.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        // the first look finds only the site's own links; the results show on the second look
        ValueCallback<String> look = null;
        for (String page : new String[]{"#@_@/instagram-photo-download", hrefs}) {
            // Each round advances the clock 2 s so the next polling script runs and its callback
            // can be read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(web.getLastEvaluatedJavascript().contains("getAttribute('href')"));
            look = web.getLastEvaluatedJavascriptCallback();
            // a WebView hands the script's string back as JSON
            look.onReceiveValue(JSONObject.quote(page));
        }
        // The same anchors a second time add no requests, so the count stays 2.
        look.onReceiveValue(JSONObject.quote(hrefs)); // a repeated answer starts nothing more
        List<String> saved = saved(main);
        assertEquals(2, saved.size());
        // A numeric part is followed by the last path segment of the link, so the /dl/ link gives
        // the video and instagram_1 the photo.
        assertTrue(saved.get(0), saved.get(0).matches("post_instagram_\\d+_dl\\.mp4"));
        assertTrue(saved.get(1), saved.get(1).matches("post_instagram_\\d+_instagram_1\\.png"));
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void aFailedReplyWithoutCookieIsNotRetriedForever() throws Exception {
        post("EMPTY", false);
        MainActivity main = start();
        choose(main, "EMPTY", R.id.instaMethod3);
        // The 500 ms sleep and idle give any retry time to reach the server. The log must still
        // show a single request for the post.
        Launch.waitFor(() -> toasted(main, R.string.error_occ));
        Thread.sleep(500);
        Launch.idle();
        assertEquals(1, log().split("/p/EMPTY/").length - 1);
    }

    // Method 3 on sites that find no link, then methods 2-4 with no network, end with the error.
    @Test
    public void methodsThatGetNothingEndWithTheError() throws Exception {
        post("EMPTY", false);
        MainActivity main = start();
        // The first pass reaches the server, which finds no link. After StandIn.stop the later
        // passes find no network, and each must still end with the error toast and a closed
        // progress dialog.
        for (int method : new int[]{R.id.instaMethod2, R.id.instaMethod2, R.id.instaMethod4}) {
            ShadowToast.reset();
            choose(main, "EMPTY", method);
            Launch.waitFor(() -> toasted(main, R.string.error_occ) && !main.progressDialog.isShowing());
            StandIn.stop();
        }
        assertEquals(0, saved(main).size());
    }

    @Test
    public void method2DownloadsWithTheStoredLoginElseGoesOnToMethod3() throws Exception {
        post("PUB", false, "1.mp4", "2.jpg");
        MainActivity main = start();
        choose(main, "PUB", R.id.instaMethod2);
        // Without login, method 2 saves 1.mp4.mp4 and 2.jpg.png, and the progress message still
        // shows the fallback's final message.
        Launch.waitFor(() -> saved(main).size() == 2);
        assertEquals(List.of("1.mp4.mp4", "2.jpg.png"), saved(main));
        assertEquals(METHOD_3_FAILED, shadowOf(main.progressDialog).getMessage());

        new PrefReader(main).save(new ModelInstagramPref("42", "abc"));
        // start() notes a new log offset, so the sssinstagram check covers only the logged-in run.
        MainActivity restarted = start();
        choose(restarted, "PUB", R.id.instaMethod2);
        Launch.waitFor(() -> saved(restarted).size() == 4);
        // The first run's two requests stay in the shadow, so the new ones are ids 2 and 3, named
        // with the owner.
        assertEquals(List.of("alice_1.mp4", "alice_2.png"), saved(restarted).subList(2, 4));
        assertFalse(log().contains("sssinstagram"));
    }

    @Test
    public void noLoginMarkersTakeThePlainPath() throws Exception {
        post("PUB", false, "1.mp4", "2.jpg");
        // Neither saved user id counts as a login. The temp cookies are not set at start, and
        // method 6 names files with the Instagram_ prefix.
        for (String userId : new String[]{"oopsDintWork", ""}) {
            new PrefReader(RuntimeEnvironment.getApplication()).save(new ModelInstagramPref(userId, "abc"));
            MainActivity main = start();
            assertEquals("", MediaUtils.myInstagramTempCookies);
            choose(main, "PUB", R.id.instaMethod6);
            // Requests carry over between passes, so the count is taken first. The assertion
            // message shows which user id failed.
            int before = saved(main).size();
            Launch.waitFor(() -> saved(main).size() == before + 2);
            assertEquals(userId, List.of("Instagram_1.mp4", "Instagram_2.jpg"), saved(main).subList(before, before + 2));
        }
    }
}
