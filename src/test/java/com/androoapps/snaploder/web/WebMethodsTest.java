/*
 * Exercises the screens that download through a WebView by driving their pages from the test. A
 * screen is reached either through the main screen's chooser (choose follows the activity it
 * starts) or built directly from an intent carrying the link as "myvidurl". finishPage fires
 * onPageFinished so the screen evaluates its fill script, poll advances the main looper by one
 * polling interval, and answer returns a result to the latest script's callback. assertDownloaded
 * reads the shadowed DownloadManager, which start resets before every test so its request ids
 * begin at 0. ClickCounter replaces ShadowWebView in one test to count the scripts that press a
 * button.
 */
package com.androoapps.snaploder.web;

import android.view.ViewGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.Launch;
import com.androoapps.snaploder.R;
import com.androoapps.snaploder.activities.GetTiktokLinkThroughWebview;
import com.androoapps.snaploder.activities.MainActivity;
import com.androoapps.snaploder.activities.TikTokDownloadWebview;
import com.androoapps.snaploder.extraFeatures.TikTokWebview;
import com.androoapps.snaploder.tiktok_methods.BaseDownloadWebview;
import com.androoapps.snaploder.tiktok_methods.FacebookDownloadCloudBypassWebview_method_1;
import com.androoapps.snaploder.webservices.DownloadVideosMain;
import com.google.android.play.core.appupdate.StandInAppUpdateManager;

import app.download.DownloadChromeClient;
import app.download.TiktokHtmlBridge;
import webview.clients.FacebookChromeClient;
import webview.clients.TikTokChromeClient;

import java.net.URLEncoder;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

// The web methods. A WebView loads nothing under Robolectric, so each test plays the
// page: it finishes the page load and answers the evaluated script as the WebView does, in JSON.
@RunWith(RobolectricTestRunner.class)
public class WebMethodsTest {
    /**
     * The link every TikTok test pastes; fill scripts must carry it JSON-quoted.
     */
    private static final String LINK = "https://www.tiktok.com/@alice/video/123";
    /**
     * Its path contains tiktokcdn, which method 3's test relies on to tell a CDN link from other
     * page links.
     */
    private static final String MEDIA = "https://standin.snaploder.test/media/tiktokcdn_1.mp4";

    private MainActivity main;

    @Before
    public void start() {
        ShadowDownloadManager.reset(); // request ids from 0 in every test
        main = Launch.main();
    }

    @After
    public void reset() {
        StandInAppUpdateManager.reset(); // the splash screen's update listeners stay registered otherwise
    }

    /**
     * Pastes the link on the main screen, taps the chooser's button number {@code index} (TikTok: 0-2
     * VideoChooserClickListener 1-3, 9 TikTokDownloadCloudBypassWebview, 14 GetTiktokLinkThroughWebview;
     * Facebook: 0 method 1) and opens the screen it starts.
     */
    private Activity choose(String link, int index) {
        // choose asserts nothing; the button index picks the screen, and Launch.follow returns the
        // activity that the click started.
        main.onPasteText(link);
        ((ViewGroup) DownloadVideosMain.dialog.findViewById(R.id.methodList)).getChildAt(index).performClick();
        return Launch.follow(main);
    }

    private Intent intent(Class<?> screen, String link) {
        // "myvidurl" carries the link, just as the chooser's intent does.
        return new Intent(main, screen).putExtra("myvidurl", link);
    }

    private static ShadowWebView finishPage(WebView view) {
        ShadowWebView web = shadowOf(view);
        // Reporting the last loaded URL as finished is what makes a screen evaluate its first
        // script.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        return web;
    }

    /** Lets 2 s pass: one poll of the page. */
    private static void poll() {
        // idleFor runs every task that falls due within the 2 s, so a screen polling every 2 s
        // evaluates one more script.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void answer(ValueCallback<String> callback, String value) {
        // A WebView returns script results as JSON: null becomes the literal null, and "#" becomes
        // "\"#\"" with its quotes.
        callback.onReceiveValue(value == null ? "null" : JSONObject.quote(value));
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    /** Counts the evaluated scripts that press a button of the page (ShadowWebView keeps only the last script). */
    @Implements(WebView.class)
    public static class ClickCounter extends ShadowWebView {
        /**
         * Counts scripts that contain ".click()", across the whole test.
         */
        int clicks;

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            clicks += script.contains(".click()") ? 1 : 0;
            // Calling super keeps getLastEvaluatedJavascript and its callback working for the
            // test.
            super.evaluateJavascript(script, callback);
        }
    }

    private void assertDownloaded(String url, String namePrefix) {
        // Exactly one request is allowed: every test answers the result twice and expects the
        // second answer to be ignored.
        assertEquals(1, downloads().getRequestCount());
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // The file name prefix tells which site the download was saved for.
        assertTrue(shadowOf(request).getDestination().getLastPathSegment().startsWith(namePrefix));
    }

    @Test
    public void tiktokMethod3PollsUntilACdnLinkShowsThenDownloadsItOnceAndEnds() {
        // Button 1 starts method 3.
        BaseDownloadWebview screen = (BaseDownloadWebview) choose(LINK, 1);
        assertEquals("TikTokDownloadCloudBypassWebview_method_3", screen.getClass().getSimpleName());
        ShadowWebView web = shadowOf(screen.binding.webView);
        assertEquals(screen.getString(R.string.url_tiktok_method_3), web.getLastLoadedUrl());
        finishPage(screen.binding.webView);
        // The fill script sets the page's link_url field to the quoted link.
        assertTrue(web.getLastEvaluatedJavascript().contains("\"link_url\").value =" + JSONObject.quote(LINK)));
        poll();
        String page = "/faq@_@https://standin.snaploder.test/page.html";
        // Links are separated by "@_@"; here none contains tiktokcdn, so the screen keeps polling.
        answer(web.getLastEvaluatedJavascriptCallback(), page); // no CDN link yet: polling goes on
        assertFalse(screen.isFinishing());
        poll();
        ValueCallback<String> hrefs = web.getLastEvaluatedJavascriptCallback();
        // Adding MEDIA gives the answer a CDN link, and the trailing "#" is one more entry to
        // skip.
        page += "@_@" + MEDIA + "@_@#";
        answer(hrefs, page);
        // The same callback answered twice checks that the download happens only once.
        answer(hrefs, page);
        assertDownloaded(MEDIA, "Tiktok_");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tiktokMethod7PollsUntilTheLinkShowsThenDownloadsItOnceAndEnds() {
        // Button 0 starts method 7.
        BaseDownloadWebview screen = (BaseDownloadWebview) choose(LINK, 0);
        assertEquals("TikTokDownloadCloudBypassWebview_method_7", screen.getClass().getSimpleName());
        ShadowWebView web = finishPage(screen.binding.webView);
        assertTrue(web.getLastEvaluatedJavascript().contains("\"inputboxurl\").value =" + JSONObject.quote(LINK)));
        poll();
        // "#" is no link yet, so the next poll evaluates another script.
        answer(web.getLastEvaluatedJavascriptCallback(), "#");
        poll();
        ValueCallback<String> first = web.getLastEvaluatedJavascriptCallback();
        // A null result keeps the screen polling.
        answer(first, null);
        assertFalse(screen.isFinishing());
        poll();
        ValueCallback<String> later = web.getLastEvaluatedJavascriptCallback();
        // Each poll evaluates a new script, so a new callback appears.
        assertNotSame(first, later);
        answer(later, MEDIA);
        answer(later, MEDIA);
        assertDownloaded(MEDIA, "Tiktok_");
        assertTrue(screen.isFinishing());
        poll();
        // After finishing, no further script is evaluated.
        assertSame(later, web.getLastEvaluatedJavascriptCallback());
    }

    @Test
    @Config(shadows = ClickCounter.class)
    public void tiktokMethod1SubmitsTheLinkOnceThenPollsUntilTheLinkShows() {
        // Button 9 starts TikTokDownloadCloudBypassWebview.
        BaseDownloadWebview screen = (BaseDownloadWebview) choose(LINK, 9);
        assertEquals("TikTokDownloadCloudBypassWebview", screen.getClass().getSimpleName());
        ShadowWebView web = finishPage(screen.binding.webView);
        poll();
        answer(web.getLastEvaluatedJavascriptCallback(), "#");
        poll();
        // Two polls have passed, but the page's button is pressed only once.
        assertEquals(1, ((ClickCounter) web).clicks);
        ValueCallback<String> link = web.getLastEvaluatedJavascriptCallback();
        answer(link, MEDIA);
        answer(link, MEDIA);
        assertDownloaded(MEDIA, "Tiktok_");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void facebookMethod1DownloadsTheFirstLinkOnceAndEnds() {
        String link = "https://www.facebook.com/watch?v=1";
        // For a Facebook link, button 0 starts method 1.
        FacebookDownloadCloudBypassWebview_method_1 screen = (FacebookDownloadCloudBypassWebview_method_1) choose(link, 0);
        ShadowWebView web = finishPage(screen.binding.webView);
        assertEquals(screen.getString(R.string.url_fb_method_1), web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascript().contains("\"inputboxurl\").value =" + JSONObject.quote(link)));
        poll();
        // "/help" is not taken as the video link.
        answer(web.getLastEvaluatedJavascriptCallback(), "/help");
        assertFalse(screen.isFinishing());
        poll();
        ValueCallback<String> result = web.getLastEvaluatedJavascriptCallback();
        answer(result, MEDIA);
        answer(result, MEDIA);
        assertDownloaded(MEDIA, "Facebook_");
        assertTrue(screen.isFinishing());
        poll();
        // Polling has stopped once the screen finishes.
        assertSame(result, web.getLastEvaluatedJavascriptCallback());
    }

    @Test
    public void facebookMethod2DownloadsTheAnsweredLinkOnceAndEnds() {
        // For a Facebook link, button 2 starts method 2, which needs no fill answer before its
        // result.
        BaseDownloadWebview screen = (BaseDownloadWebview) choose("https://www.facebook.com/watch?v=1", 2);
        assertEquals("FacebookDownloadCloudBypassWebview_method_2", screen.getClass().getSimpleName());
        ShadowWebView web = finishPage(screen.binding.webView);
        poll();
        ValueCallback<String> result = web.getLastEvaluatedJavascriptCallback();
        answer(result, MEDIA);
        answer(result, MEDIA);
        assertDownloaded(MEDIA, "Facebook_");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void getTiktokLinkHandsTheHtmlToTheBridgeDownloadsTheLinkAndEnds() {
        GetTiktokLinkThroughWebview screen = (GetTiktokLinkThroughWebview) choose(LINK, 14);
        // Both the screen's loading dialog and the chooser's progress dialog stay up until the
        // HTML is handled.
        assertTrue(screen.loadingDialog.isShowing());
        assertTrue(DownloadVideosMain.progressDialog.isShowing());
        ShadowWebView web = finishPage(screen.findViewById(R.id.webView));
        // The script passes the page's outer HTML and the video src to the HTMLOUT bridge.
        assertTrue(web.getLastEvaluatedJavascript().contains("window.HTMLOUT.showHTML(document.documentElement.outerHTML, src)"));
        ((TiktokHtmlBridge) web.getJavascriptInterface("HTMLOUT")).showHTML("<html>tiktok <video src=\"" + MEDIA + "\"></video></html>", MEDIA);
        // The bridge is called first and the script callback second, as the page does, and only
        // then are the dialogs expected to close.
        answer(web.getLastEvaluatedJavascriptCallback(), MEDIA);
        assertTrue(screen.htmlHandled);
        assertFalse(screen.loadingDialog.isShowing());
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
        assertDownloaded(MEDIA, "Tiktok_");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void getTiktokLinkOfAPageThatIsNoTiktokPageShowsTheErrorAndEnds() throws Exception {
        GetTiktokLinkThroughWebview screen = (GetTiktokLinkThroughWebview) choose(LINK, 14);
        WebView view = screen.findViewById(R.id.webView);
        // The loaded URL is url_tiktok_link_page followed by the URL-encoded link.
        assertEquals(screen.getString(R.string.url_tiktok_link_page) + URLEncoder.encode(LINK, "UTF-8"), shadowOf(view).getLastLoadedUrl());
        ShadowWebView web = finishPage(view);
        ((TiktokHtmlBridge) web.getJavascriptInterface("HTMLOUT")).showHTML("<html>Not found</html>", "");
        // An empty src with HTML that holds no video means nothing can be downloaded.
        answer(web.getLastEvaluatedJavascriptCallback(), "");
        // Idling lets the posted toast and the dialog dismissal run.
        Launch.idle();
        assertEquals(screen.getString(R.string.somthing), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadVideosMain.progressDialog.isShowing());
        assertEquals(0, downloads().getRequestCount());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tikTokWebviewDownloadButtonSavesTheVideoThePagePlays() {
        // The TikTok browser is reached through the supported-apps menu, not through the chooser.
        main.findViewById(R.id.menuSupportedApps).performClick();
        Activity apps = Launch.follow(main);
        Launch.idle(); // lays out the list of sites
        ((RecyclerView) apps.findViewById(R.id.recyclerView)).getChildAt(1).performClick(); // TikTok
        TikTokWebview screen = (TikTokWebview) Launch.follow(apps);
        WebView view = screen.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(view);
        assertEquals(screen.getString(R.string.url_tiktok_browser), web.getLastLoadedUrl());
        screen.findViewById(R.id.downloadButton).performClick();
        // Pressing download before the page has loaded any media starts nothing.
        assertEquals(0, downloads().getRequestCount());
        web.getWebViewClient().onLoadResource(view, MEDIA);
        // A script loaded after the video must not replace it as the one to download.
        web.getWebViewClient().onLoadResource(view, "https://standin.snaploder.test/app.js");
        screen.findViewById(R.id.downloadButton).performClick();
        assertDownloaded(MEDIA, "TikTokWeb_");
    }

    @Test
    public void tikTokDownloadWebviewPollsTheVideoPageUntilALinkComes() throws Exception {
        // Built straight from an intent, because no chooser button is used for this screen.
        TikTokDownloadWebview screen = Robolectric.buildActivity(TikTokDownloadWebview.class,
                intent(TikTokDownloadWebview.class, LINK)).setup().get();
        ShadowWebView web = shadowOf(screen.binding.webView);
        // The page URL is url_tiktok_download_page followed by the URL-encoded link.
        assertEquals(screen.getString(R.string.url_tiktok_download_page) + URLEncoder.encode(LINK, "UTF-8"), web.getLastLoadedUrl());
        poll();
        // A null result keeps the screen polling.
        answer(web.getLastEvaluatedJavascriptCallback(), null);
        assertFalse(screen.isFinishing());
        poll();
        answer(web.getLastEvaluatedJavascriptCallback(), MEDIA);
        assertDownloaded(MEDIA, "Tiktok_");
        assertTrue(screen.isFinishing());
    }

    // Leaving a screen before the page answered stops its polling: nothing is evaluated or downloaded later.
    @Test
    public void leavingBeforeTheResultStopsThePolling() {
        // Facebook button 0 starts method 1.
        main.onPasteText("https://www.facebook.com/watch?v=1");
        ((ViewGroup) DownloadVideosMain.dialog.findViewById(R.id.methodList)).getChildAt(0).performClick();
        Launch.idle();
        ActivityController<FacebookDownloadCloudBypassWebview_method_1> facebook = Robolectric.buildActivity(
                FacebookDownloadCloudBypassWebview_method_1.class, shadowOf(main).getNextStartedActivity()).setup();
        ShadowWebView fbWeb = finishPage(facebook.get().binding.webView);
        ActivityController<TikTokDownloadWebview> tiktok = Robolectric.buildActivity(TikTokDownloadWebview.class,
                intent(TikTokDownloadWebview.class, LINK)).setup();
        ShadowWebView ttWeb = shadowOf(tiktok.get().binding.webView);
        // The fill script's callback must still be the last one after the screens are gone.
        ValueCallback<String> fbFill = fbWeb.getLastEvaluatedJavascriptCallback();
        // Both screens are destroyed before any poll falls due.
        facebook.pause().stop().destroy();
        tiktok.pause().stop().destroy();
        // Two intervals pass, enough for two polls if any were left running.
        poll();
        poll();
        assertSame(fbFill, fbWeb.getLastEvaluatedJavascriptCallback());
        // The TikTok screen never evaluated a script at all.
        assertEquals(null, ttWeb.getLastEvaluatedJavascriptCallback());
        assertEquals(0, downloads().getRequestCount());
    }

    // Modes 0 and 2 of the chrome clients refuse the permission requests of a page.
    @Test
    public void chromeClientsRefuseThePagesPermissionRequests() {
        // DownloadChromeClient is tried in modes 0 and 2, the other two clients in mode 0, all
        // with a null first argument.
        for (WebChromeClient client : new WebChromeClient[]{new DownloadChromeClient(null, 0), new DownloadChromeClient(null, 2),
                new FacebookChromeClient(null, 0), new TikTokChromeClient(null, 0)}) {
            // Slot 0 records a grant and slot 1 a denial; each client must only deny.
            boolean[] grantedDenied = new boolean[2];
            client.onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() { return Uri.parse(LINK); }
                // The page asks for video capture.
                public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
                public void grant(String[] resources) { grantedDenied[0] = true; }
                public void deny() { grantedDenied[1] = true; }
            });
            assertFalse(grantedDenied[0]);
            assertTrue(grantedDenied[1]);
        }
    }
}
