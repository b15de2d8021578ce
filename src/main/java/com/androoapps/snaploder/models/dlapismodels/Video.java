/*
 * Holds one video of the info answer: its title, direct link and extension, plus the Format list
 * to choose from. URL and EXT map the lowercase keys url and ext.
 */
package com.androoapps.snaploder.models.dlapismodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One video of the video-info answer: {"title":"...","url":"...","ext":"mp4","formats":[...]}.
 */
public class Video {
    private String title;
    @SerializedName("url")
    private String URL;
    @SerializedName("ext")
    private String EXT;
    private List<Format> formats;

    public String getTitle() {
        return title;
    }

    public String getURL() {
        return URL;
    }

    public String getEXT() {
        return EXT;
    }

    public List<Format> getFormats() {
        return formats;
    }
}
