/*
 * Holds the edges list of a multi-item post under the name modelEdNodes. Each entry's getModelNode
 * gives one child with its own video flag and links.
 */
package com.androoapps.snaploder.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "edge_sidecar_to_children" object: the children of a multi-item post.
 */
public class ModelGetEdgetoNode {
    @SerializedName("edges")
    private List<ModelEdNode> modelEdNodes;

    public List<ModelEdNode> getModelEdNodes() {
        return modelEdNodes;
    }
}
