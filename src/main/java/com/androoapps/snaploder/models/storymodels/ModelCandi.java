/*
 * Holds one media url, used for both the image candidates and the video versions of a story item.
 */
package com.androoapps.snaploder.models.storymodels;

/**
 * One image candidate or video version of a story item: {"url":"..."}.
 */
public class ModelCandi {
    private String url;

    public String getUrl() {
        return url;
    }
}
