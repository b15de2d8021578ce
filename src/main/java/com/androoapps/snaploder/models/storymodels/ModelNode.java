/*
 * Holds one child of a multi-item post: video_url is its link when is_video is true, and otherwise
 * its image sizes are listed in display_resources.
 */
package com.androoapps.snaploder.models.storymodels;

import java.util.List;

/**
 * One child of a multi-item post.
 */
public class ModelNode {
    private boolean is_video;
    private String video_url;
    private List<ModelDispRes> display_resources;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<ModelDispRes> getDisplay_resources() {
        return display_resources;
    }
}
