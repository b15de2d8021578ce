package com.androoapps.snaploder.activities;

import com.androoapps.snaploder.tiktok_methods.BaseDownloadWebview;

/**
 * TikTok link through a download page in a WebView; its result is polled with
 * DownloadCallback(new DownloadBinding(this), handler, 0).
 */
public class TikTokDownloadWebview extends BaseDownloadWebview {
    public static final String TAG = "TikTokDownloadWebview";
}
