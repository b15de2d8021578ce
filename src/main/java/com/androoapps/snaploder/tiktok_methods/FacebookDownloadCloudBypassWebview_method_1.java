/*
 * Opens the first Facebook download site. It keeps the link in the static targetUrl, adds a
 * FacebookChromeClient beside the shared PageClient and hides the open-app button.
 */
package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.androoapps.snaploder.R;

import webview.clients.FacebookChromeClient;
import webview.clients.PageClient;

public class FacebookDownloadCloudBypassWebview_method_1 extends BaseDownloadWebview {
    public static String targetUrl;

    /** Runs the result polling of the page (FacebookPollTask). */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUrl = getIntent().getStringExtra("myvidurl");
        binding.webView.setWebChromeClient(new FacebookChromeClient(this, 1));
        binding.openAppButton.setVisibility(View.GONE);
        openPage(new PageClient(this), R.string.url_fb_method_1);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending callback and message, so nothing queued on the handler runs after
        // the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
