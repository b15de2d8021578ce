/*
 * Maps a click to one of three responses in VideoPlayActivity. The activity and action code are
 * fixed per instance, so one class can serve several views.
 */
package app.download;

import android.view.View;
import android.widget.ImageButton;

import com.androoapps.snaploder.activities.VideoPlayActivity;
import com.universalvideoview.UniversalVideoView;

/**
 * Action 0 calls onControlClick and action 1 acts as back. Any other value hides the play button
 * and starts the video view.
 */
public final class VideoPlayClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayActivity videoActivity;

    public VideoPlayClickListener(VideoPlayActivity activity, int action) {
        this.action = action;
        this.videoActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                VideoPlayActivity.onControlClick(videoActivity);
                break;
            }
            case 1: {
                videoActivity.onBackPressed();
                break;
            }
            default: {
                // The binding fields are cast to ImageButton and UniversalVideoView. The layout
                // must declare those view types for playButton and videoView, or the cast throws
                // ClassCastException.
                VideoPlayActivity videoPlayActivity = videoActivity;
                ((ImageButton) videoPlayActivity.binding.playButton).setVisibility(View.GONE);
                ((UniversalVideoView) videoPlayActivity.binding.videoView).start();
                break;
            }
        }
    }
}
