package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;

public class TikTokDownloadCloudBypassWebview_method_3 extends BaseDownloadWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_3";
    public static String targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUrl = getIntent().getStringExtra("myvidurl");
    }
}
