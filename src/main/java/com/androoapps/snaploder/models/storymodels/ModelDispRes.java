/*
 * Holds the src link of one display resource, with one entry per image size.
 */
package com.androoapps.snaploder.models.storymodels;

/**
 * One display resource (an image size) of a post: {"src":"..."}.
 */
public class ModelDispRes {
    private String src;

    public String getSrc() {
        return src;
    }
}
