package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;

public class TikTokDownloadCloudBypassWebview extends BaseDownloadWebview {
    public static String targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUrl = getIntent().getStringExtra("myvidurl");
    }
}
