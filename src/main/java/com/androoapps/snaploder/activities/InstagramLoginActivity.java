package com.androoapps.snaploder.activities;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * Instagram login page in a WebView; the session cookie is kept for the logged-in downloads.
 */
public class InstagramLoginActivity extends AppContext {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram_login);
    }
}
