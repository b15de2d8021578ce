/*
 * Holds one post. When edge_sidecar_to_children is present its children carry the links; otherwise
 * the post's own is_video flag picks between video_url and display_resources. owner gives the
 * username.
 */
package com.androoapps.snaploder.models.storymodels;

import java.util.List;

/**
 * One post. Sidecar children are present only for a post of several items.
 */
public class ModelShortcodeMedia {
    /**
     * Null when the post has a single item, per the shape this class maps.
     */
    private ModelGetEdgetoNode edge_sidecar_to_children;
    private ModelOwner owner;
    private boolean is_video;
    private String video_url;
    private List<ModelDispRes> display_resources;

    public ModelGetEdgetoNode getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }

    public ModelOwner getOwner() {
        return owner;
    }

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
