/*
 * Holds one media item of the logged-in answer: its code, title and owner, plus the links chosen
 * by mediaType. A value of 8 means the children in carouselMedia, 2 means the list in
 * videoVersions, and any other value means the image candidates.
 */
package com.androoapps.snaploder.models.instawithlogin;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One media item. media_type 8 is a carousel, 2 a video, anything else an image.
 */
public class Item {
    private String code;
    private String title;
    private User user;
    /**
     * An int that stays 0 when the key is missing, and 0 falls under the image case.
     */
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("carousel_media")
    private List<CarouselMedia> carouselMedia;
    @SerializedName("video_versions")
    private List<VideoVersion> videoVersions;
    @SerializedName("image_versions2")
    private ImageVersions2 imageVersions2;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public int getMediaType() {
        return mediaType;
    }

    public List<CarouselMedia> getCarouselMedia() {
        return carouselMedia;
    }

    public List<VideoVersion> getVideoVersions() {
        return videoVersions;
    }

    public ImageVersions2 getImageVersions2() {
        return imageVersions2;
    }
}
