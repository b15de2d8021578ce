/*
 * Fills the about page title from the more_about_title format, using the app name and the
 * installed version name.
 */
package com.androoapps.snaploder.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;


/**
 * Static page about the app: its name and version.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.aboutTitle)).setText(getString(R.string.more_about_title, getString(R.string.app_name), version));
    }
}
