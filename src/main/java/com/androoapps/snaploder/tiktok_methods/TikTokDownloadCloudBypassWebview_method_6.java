/*
 * Opens the sixth TikTok download site with the shared PageClient and wires the open-app button to
 * ViewClickListener with 12. The link goes into the class-wide static targetUrl, so the most
 * recently created screen of this class sets it.
 */
package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import app.download.ViewClickListener;
import webview.clients.PageClient;

public class TikTokDownloadCloudBypassWebview_method_6 extends BaseDownloadWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_6";
    public static String targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUrl = getIntent().getStringExtra("myvidurl");
        binding.openAppButton.setOnClickListener(new ViewClickListener(this, 12));
        openPage(new PageClient(this), R.string.url_tiktok_method_6);
    }
}
