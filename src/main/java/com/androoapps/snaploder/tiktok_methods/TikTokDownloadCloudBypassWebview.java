/*
 * Opens the first TikTok download site. It stores the link in the static targetUrl before the page
 * loads, adds a TikTokChromeClient beside the shared PageClient and hides the open-app button.
 */
package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;
import android.view.View;

import com.androoapps.snaploder.R;

import webview.clients.PageClient;
import webview.clients.TikTokChromeClient;

public class TikTokDownloadCloudBypassWebview extends BaseDownloadWebview {
    public static String targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUrl = getIntent().getStringExtra("myvidurl");
        binding.webView.setWebChromeClient(new TikTokChromeClient(this, 1));
        binding.openAppButton.setVisibility(View.GONE);
        openPage(new PageClient(this), R.string.url_tiktok_method_1);
    }
}
