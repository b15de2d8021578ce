package com.androoapps.snaploder.extraFeatures;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * In-app TikTok browser; its download button saves the video last seen on the page.
 */
public class TikTokWebview extends AppContext {
    /** Link of the video shown on the page, or null. */
    public String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok_webview);
    }
}
