/*
 * Gives each download screen one layout and a shared flow. onCreate inflates the layout and builds
 * a Binding of its three views. Each subclass then installs its own clients and calls openPage,
 * and the screen closes through onDownloadStarted or onLoadFailed. The link to fetch arrives as
 * the intent extra myvidurl and is appended to the site address only when that address ends in
 * "=". The downloaded flag and tag are public instance state that this class never changes after
 * construction.
 */
package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;

import app.net.MediaUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Common part of the screens that open a download site in a WebView, fill in the link and read
 * the media link back from the page. Each subclass keeps its own statics (targetUrl, TAG,
 * DEFAULT_MODE), because statics belong to one class.
 */
public abstract class BaseDownloadWebview extends AppCompatActivity {

    /**
     * Takes the runtime subclass name, so each screen gets its own tag without declaring one.
     */
    public String tag = getClass().getSimpleName();
    public boolean downloaded;
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_webview);
        // The Binding must be built after setContentView, or findViewById would return null for
        // all three views.
        binding = new Binding(findViewById(android.R.id.content));
    }

    /**
     * Turns on JavaScript and DOM storage, sets the page client and loads the page of the setting
     * urlRes; a setting that ends in "=" takes the URL-encoded link (extra "myvidurl").
     */
    protected void openPage(WebViewClient client, int urlRes) {
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(client);
        String page = getString(urlRes);
        // Example: for a setting ending in "=" and the link "a?b=c d", the page gets "a%3Fb%3Dc+d"
        // appended. A setting that does not end in "=" is loaded unchanged and ignores the extra.
        if (page.endsWith("=")) {
            try {
                page += URLEncoder.encode(getIntent().getStringExtra("myvidurl"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new IllegalStateException(e);
            }
        }
        webView.loadUrl(page);
    }

    /**
     * Called once the media link was handed to the downloader: tell the user and close.
     */
    public void onDownloadStarted() {
        MediaUtils.showToast(this, getString(R.string.download_started));
        finish();
    }

    /**
     * Called when the site page could not be driven: tell the user and close.
     */
    public void onLoadFailed() {
        MediaUtils.showToast(this, getString(R.string.error_occ));
        finish();
    }

    public static final class Binding {
        public final ProgressBar progressBar;
        public final WebView webView;
        public final View openAppButton;

        public Binding(View root) {
            this.progressBar = root.findViewById(R.id.progressBar);
            this.webView = root.findViewById(R.id.webView);
            this.openAppButton = root.findViewById(R.id.openAppButton);
        }
    }
}
