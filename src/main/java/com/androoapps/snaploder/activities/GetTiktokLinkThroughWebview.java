/*
 * Opens a link page for the TikTok URL given in "myvidurl" in a JavaScript-enabled WebView while a
 * progress dialog waits. When a page finishes loading, a script hands the page's HTML and video
 * source to TiktokHtmlBridge and returns the source. onLink then downloads that source as an mp4
 * and closes the screen. The dialog is dismissed in onDestroy, so every exit clears it.
 */
package com.androoapps.snaploder.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.androoapps.snaploder.webservices.DownloadVideosMain;

import app.download.JsResultCallback;
import app.download.TiktokHtmlBridge;
import app.net.MediaUtils;
import app.util.Downloader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Loads a TikTok page in a WebView and hands its HTML to TiktokHtmlBridge.
 */
public class GetTiktokLinkThroughWebview extends AppCompatActivity {
    /** Hands the page's HTML and its video link to the bridge, and answers that link. */
    static final String SHOW_HTML_JS = "(function() { var v = document.getElementsByTagName('video')[0]; var src = v ? (v.currentSrc || v.getAttribute('src')) : ''; window.HTMLOUT.showHTML(document.documentElement.outerHTML, src); return src; })();";

    public Dialog loadingDialog;
    /** Set by the bridge on its first call, so the page is handled once. */
    public boolean htmlHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_tiktok_link_through_webview);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.show();
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The interface name HTMLOUT must match the window.HTMLOUT that SHOW_HTML_JS calls.
        webView.addJavascriptInterface(new TiktokHtmlBridge(this), "HTMLOUT");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript delivers the returned src as a JSON-encoded string on the
                // main thread; it passes through JsResultCallback.text before onLink.
                view.evaluateJavascript(SHOW_HTML_JS, value -> onLink(JsResultCallback.text(value)));
            }
        });
        try {
            // The TikTok URL is percent-encoded so it stays one value appended to the link page
            // address. UTF-8 is always supported, so the catch only turns the checked exception
            // into an unchecked one.
            webView.loadUrl(getString(R.string.url_tiktok_link_page) + URLEncoder.encode(getIntent().getStringExtra("myvidurl"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** After the bridge call: download the page's video link if it has one, then end the wait and the screen. */
    void onLink(String link) {
        // onPageFinished can fire again for later loads; once finish has been called, later
        // results are ignored.
        if (isFinishing()) {
            return;
        }
        // An empty src, or one without http, downloads nothing but still closes the screen. The
        // file name is Tiktok_ plus the current milliseconds, for example Tiktok_1234.mp4.
        if (link != null && link.contains("http")) {
            Downloader.download(this, link, "Tiktok_" + System.currentTimeMillis(), ".mp4");
            MediaUtils.showToast(this, getString(R.string.download_started));
        }
        // DownloadVideosMain's static dialog is closed here too, if one is set.
        if (DownloadVideosMain.progressDialog != null) {
            DownloadVideosMain.progressDialog.dismiss();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
