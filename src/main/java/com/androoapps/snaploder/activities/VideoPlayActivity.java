/*
 * Plays the video named by the "path" extra in a UniversalVideoView. Taps go through
 * VideoPlayClickListener with code 0 for the video, 1 for back and 2 for play; onControlClick is
 * the static target for the video tap. The same path is handed on unchanged when the video is set
 * as wallpaper.
 */
package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;
import com.universalvideoview.UniversalVideoView;

import app.download.VideoPlayClickListener;

/**
 * Plays one video: the file in the extra "path". The play button starts it; a tap on the video
 * shows or hides the bar of controls.
 */
public class VideoPlayActivity extends AppCompatActivity {
    /**
     * Set in onCreate. The static onControlClick reaches the views through it, so it must be
     * public and set before any tap arrives.
     */
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // The views are looked up under the content root, so setContentView must come first or
        // every field is null.
        binding = new Binding(findViewById(android.R.id.content));
        binding.videoView.setVideoPath(getIntent().getStringExtra("path"));
        // When playback ends the play button shows again, so the video can be started over.
        binding.videoView.setOnCompletionListener(player -> binding.playButton.setVisibility(View.VISIBLE));
        binding.videoView.setOnClickListener(new VideoPlayClickListener(this, 0));
        binding.backButton.setOnClickListener(new VideoPlayClickListener(this, 1));
        binding.playButton.setOnClickListener(new VideoPlayClickListener(this, 2));
    }

    /** Tap on the video area: show or hide the controls. */
    public static void onControlClick(VideoPlayActivity activity) {
        View controls = activity.binding.controls;
        // A tap on VISIBLE gives GONE; a tap on GONE or INVISIBLE gives VISIBLE.
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** "Set as wallpaper" button (android:onClick): the playing video as live wallpaper. */
    public void setAsWallpaper(View view) {
        // A missing "path" extra arrives at the wallpaper screen as null.
        startActivity(new android.content.Intent(this, com.androoapps.snaploder.extraFeatures.videolivewallpaper.MainActivityLivewallpaper.class).putExtra("path", getIntent().getStringExtra("path")));
    }

    public static final class Binding {
        public final ImageButton playButton;
        public final UniversalVideoView videoView;
        public final View controls;
        public final ImageButton backButton;

        public Binding(View root) {
            this.playButton = root.findViewById(R.id.playButton);
            this.videoView = root.findViewById(R.id.videoView);
            this.controls = root.findViewById(R.id.controls);
            this.backButton = root.findViewById(R.id.backButton);
        }
    }
}
