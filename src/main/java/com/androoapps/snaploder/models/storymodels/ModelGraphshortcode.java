/*
 * Sits between the response root and the post, passing on the shortcode_media object.
 */
package com.androoapps.snaploder.models.storymodels;

/**
 * The "graphql" object, holding the post under "shortcode_media".
 */
public class ModelGraphshortcode {
    private ModelShortcodeMedia shortcode_media;

    public ModelShortcodeMedia getShortcode_media() {
        return shortcode_media;
    }
}
