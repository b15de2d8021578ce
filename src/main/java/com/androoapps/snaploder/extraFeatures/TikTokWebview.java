/*
 * Loads the page from R.string.url_tiktok_browser in a WebView with JavaScript and DOM storage on,
 * and watches every resource the page loads. Each request that looks like a video overwrites
 * videoUrl, so the field holds the latest one when the download button (ViewClickListener code 6)
 * is tapped.
 */
package com.androoapps.snaploder.extraFeatures;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;

import app.download.ViewClickListener;

/**
 * In-app TikTok browser; its download button saves the video last seen on the page.
 */
public class TikTokWebview extends AppCompatActivity {
    /** Link of the video shown on the page, or null. */
    public String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok_webview);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // The page's video requests tell which video it plays.
            @Override
            public void onLoadResource(WebView view, String url) {
                // These are substring tests only: a link with ".mp4" anywhere in it, its query
                // included, counts as a video.
                if (url.contains(".mp4") || url.contains("mime_type=video")) {
                    videoUrl = url;
                }
            }
        });
        findViewById(R.id.downloadButton).setOnClickListener(new ViewClickListener(this, 6));
        webView.loadUrl(getString(R.string.url_tiktok_browser));
    }

}
