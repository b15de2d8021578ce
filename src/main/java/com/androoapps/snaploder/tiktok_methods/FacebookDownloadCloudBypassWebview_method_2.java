package com.androoapps.snaploder.tiktok_methods;

public class FacebookDownloadCloudBypassWebview_method_2 extends BaseDownloadWebview {
    public static final int DEFAULT_MODE = 0;
}
