package com.androoapps.snaploder.activities;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * Static page about the app.
 */
public class AboutUsActivity extends AppContext {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
