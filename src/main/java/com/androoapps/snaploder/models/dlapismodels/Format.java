/*
 * Describes one downloadable format of a video as read from JSON. URL and EXT take the lowercase
 * keys through SerializedName, and the other fields match their keys by name.
 */
package com.androoapps.snaploder.models.dlapismodels;

import com.google.gson.annotations.SerializedName;

/**
 * One format of a video: {"format_id":"18","format_note":"360p","height":360,"filesize":12345,
 * "url":"...","ext":"mp4"}. A format row shows the note (resolution) and the size.
 */
public class Format {
    private String format_id;
    private String format_note;
    private int height;
    /**
     * A long, so sizes past the int range still fit; it stays 0 when the answer omits the size.
     */
    private long filesize;
    @SerializedName("url")
    private String URL;
    @SerializedName("ext")
    private String EXT;

    public String getFormat_id() {
        return format_id;
    }

    public String getFormat_note() {
        return format_note;
    }

    public int getHeight() {
        return height;
    }

    public long getFilesize() {
        return filesize;
    }

    public String getURL() {
        return URL;
    }

    public String getEXT() {
        return EXT;
    }
}
