package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.androoapps.snaploder.R;
import com.universalvideoview.UniversalVideoView;

import AlertDialogs.AppContext;

/**
 * Plays one video.
 */
public class VideoPlayActivity extends AppContext {
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        binding = new Binding(findViewById(android.R.id.content));
    }

    /** Tap on the video area: show or hide the controls. */
    public static void onControlClick(VideoPlayActivity activity) {
        throw new UnsupportedOperationException("issue 8");
    }

    /** "Set as wallpaper" button (android:onClick): the playing video as live wallpaper. */
    public void setAsWallpaper(View view) {
        startActivity(new android.content.Intent(this, com.androoapps.snaploder.extraFeatures.videolivewallpaper.MainActivityLivewallpaper.class).putExtra("path", getIntent().getStringExtra("path")));
    }

    public static final class Binding {
        public final ImageButton playButton;
        public final UniversalVideoView videoView;

        public Binding(View root) {
            this.playButton = (ImageButton) root.findViewById(R.id.playButton);
            this.videoView = (UniversalVideoView) root.findViewById(R.id.videoView);
        }
    }
}
