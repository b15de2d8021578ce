/*
 * Serves as the entry point of the post answer. A reader goes through getModelGraphshortcode and
 * then getShortcode_media to reach the post, with the graphql key renamed through SerializedName.
 */
package com.androoapps.snaploder.models.storymodels;

import com.google.gson.annotations.SerializedName;

/**
 * Root of the GraphQL post response: {"graphql":{"shortcode_media":{...}}}.
 */
public class ModelInstagramResponse {
    @SerializedName("graphql")
    private ModelGraphshortcode modelGraphshortcode;

    public ModelGraphshortcode getModelGraphshortcode() {
        return modelGraphshortcode;
    }
}
