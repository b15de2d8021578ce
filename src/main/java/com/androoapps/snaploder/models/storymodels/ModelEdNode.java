/*
 * Wraps one sidecar edge, mapping the JSON key node onto modelNode so that getModelNode returns
 * the child.
 */
package com.androoapps.snaploder.models.storymodels;

import com.google.gson.annotations.SerializedName;

/**
 * One edge of a sidecar: {"node":{...}}.
 */
public class ModelEdNode {
    @SerializedName("node")
    private ModelNode modelNode;

    public ModelNode getModelNode() {
        return modelNode;
    }
}
