/*
 * Loads the TikTok download page in the base class's WebView and polls it every two seconds for a
 * video source. Each poll runs a script whose result goes to DownloadCallback with this activity's
 * binding and the shared handler. run posts itself again until the handler's callbacks are removed
 * by DownloadCallback or by onDestroy.
 */
package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.tiktok_methods.BaseDownloadWebview;

import app.download.DownloadBinding;
import app.download.DownloadCallback;
import app.download.DownloadChromeClient;
import app.download.ViewClickListener;

/**
 * TikTok link through a download page in a WebView; its result is polled with
 * DownloadCallback(new DownloadBinding(this), handler, 0).
 */
public class TikTokDownloadWebview extends BaseDownloadWebview implements Runnable {
    public static final String TAG = "TikTokDownloadWebview";
    /**
     * The field is static and is set from the "myvidurl" extra on each creation, so it holds the
     * link of the screen created most recently.
     */
    public static String targetUrl;

    /** Runs the poll every 2 s; DownloadCallback clears it on the first link. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUrl = getIntent().getStringExtra("myvidurl");
        binding.webView.setWebChromeClient(new DownloadChromeClient(this, 1));
        binding.openAppButton.setOnClickListener(new ViewClickListener(this, 4));
        openPage(new WebViewClient(), R.string.url_tiktok_download_page);
        // The first poll runs 2 s after creation, and each later poll is posted by run.
        handler.postDelayed(this, 2000L);
    }

    /** One poll: the source of the page's first video. */
    @Override
    public void run() {
        // evaluateJavascript gives the callback the result as a JSON value: a quoted string when a
        // source is found, or the text null while the page has no video yet.
        binding.webView.evaluateJavascript("javascript:(function() { var v = document.getElementsByTagName('video')[0]; return v ? (v.currentSrc || v.getAttribute('src')) : null; })();",
                new DownloadCallback(new DownloadBinding(this), handler, 0));
        // The next poll is posted after the script has been started, not after its result arrives,
        // so a slow result can overlap the next poll.
        handler.postDelayed(this, 2000L);
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending poll, so no script runs on the WebView after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
