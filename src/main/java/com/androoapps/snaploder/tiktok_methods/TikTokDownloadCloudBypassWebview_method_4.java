package com.androoapps.snaploder.tiktok_methods;

public class TikTokDownloadCloudBypassWebview_method_4 extends BaseDownloadWebview {
    public static final String TAG = "TikTokDownloadCloudBypassWebview_method_4";
}
