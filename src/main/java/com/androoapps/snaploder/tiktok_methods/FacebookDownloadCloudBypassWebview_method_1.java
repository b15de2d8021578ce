package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class FacebookDownloadCloudBypassWebview_method_1 extends BaseDownloadWebview {
    public static String targetUrl;

    /** Runs the result polling of the page (FacebookPollTask). */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetUrl = getIntent().getStringExtra("myvidurl");
    }
}
