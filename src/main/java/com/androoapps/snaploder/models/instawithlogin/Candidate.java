/*
 * Holds one image link of an image_versions2 list, read through geturl.
 */
package com.androoapps.snaploder.models.instawithlogin;

/**
 * One image candidate: {"url":"..."}.
 */
public class Candidate {
    private String url;

    public String geturl() {
        return url;
    }
}
