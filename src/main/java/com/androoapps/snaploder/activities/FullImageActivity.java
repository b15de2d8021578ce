/*
 * Loads the image at the path from the "path" extra into the full-screen ImageView through
 * MediaUtils' image loader. Back-button clicks go to ViewClickListener in mode 1.
 */
package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;

import app.download.ViewClickListener;
import app.net.MediaUtils;

/**
 * Shows one image full screen: the file in the extra "path".
 */
public class FullImageActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        MediaUtils.with(this).load(getIntent().getStringExtra("path")).into((ImageView) findViewById(R.id.imageView));
        findViewById(R.id.backButton).setOnClickListener(new ViewClickListener(this, 1));
    }
}
