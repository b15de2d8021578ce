/*
 * Runs once at process start. It passes any language saved under lang_pref/lang on before anything
 * else runs, then creates the single AppOpenManager kept for the app's lifetime.
 */
package com.androoapps.snaploder;

import android.app.Application;

import com.androoapps.snaploder.utils.AppOpenManager;

/** Applies the stored language (lang_pref/lang) and owns the app-open ad manager. */
public class MyApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        String lang = getSharedPreferences("lang_pref", MODE_PRIVATE).getString("lang", null);
        // With no stored language, nothing is applied.
        if (lang != null) {
            com.bumptech.glide.aUMde_2.NUPju(this, lang);
        }
        appOpenManager = new AppOpenManager(this);
    }
}
