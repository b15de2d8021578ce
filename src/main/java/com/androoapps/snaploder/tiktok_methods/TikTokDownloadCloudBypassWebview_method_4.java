/*
 * Opens the fourth TikTok download site with the shared PageClient and wires the open-app button
 * to ViewClickListener with 10. Unlike its siblings, it keeps no targetUrl, so the link reaches
 * the page only through openPage.
 */
package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import app.download.ViewClickListener;
import webview.clients.PageClient;

public class TikTokDownloadCloudBypassWebview_method_4 extends BaseDownloadWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.openAppButton.setOnClickListener(new ViewClickListener(this, 10));
        openPage(new PageClient(this), R.string.url_tiktok_method_4);
    }
}
