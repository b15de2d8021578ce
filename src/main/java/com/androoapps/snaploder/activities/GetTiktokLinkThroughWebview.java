package com.androoapps.snaploder.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * Loads a TikTok page in a WebView and hands its HTML to TiktokHtmlBridge.
 */
public class GetTiktokLinkThroughWebview extends AppContext {
    public Dialog loadingDialog;
    /** Set by the bridge on its first call, so the page is handled once. */
    public boolean htmlHandled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_tiktok_link_through_webview);
        loadingDialog = new ProgressDialog(this);
    }
}
