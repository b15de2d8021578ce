/*
 * Opens the second Facebook download site with only the shared PageClient and wires the open-app
 * button to ViewClickListener with 7. Unlike most screens, it stores no targetUrl.
 */
package com.androoapps.snaploder.tiktok_methods;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import app.download.ViewClickListener;
import webview.clients.PageClient;

public class FacebookDownloadCloudBypassWebview_method_2 extends BaseDownloadWebview {
    public static final int DEFAULT_MODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.openAppButton.setOnClickListener(new ViewClickListener(this, 7));
        openPage(new PageClient(this), R.string.url_fb_method_2);
    }
}
