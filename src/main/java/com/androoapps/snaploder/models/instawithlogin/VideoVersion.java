/*
 * Holds one video link of a video_versions list, read through geturl.
 */
package com.androoapps.snaploder.models.instawithlogin;

/**
 * One video version: {"url":"..."}.
 */
public class VideoVersion {
    private String url;

    public String geturl() {
        return url;
    }
}
