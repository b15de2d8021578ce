package com.androoapps.snaploder.activities;

import android.os.Bundle;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;

/**
 * List of the supported sites and apps.
 */
public class AllSupportedApps extends AppContext {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_supported_apps);
    }
}
