// Stand-in for UniversalVideoView (com.linsea:universalvideoview, not served by Maven Central): a
// video view; here the platform VideoView, whose start() plays the set video.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
