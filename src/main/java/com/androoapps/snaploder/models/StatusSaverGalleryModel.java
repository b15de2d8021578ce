/*
 * Holds one saved status entry as four values fixed at construction. The class only stores and
 * returns them and never derives one from another.
 */
package com.androoapps.snaploder.models;

import android.net.Uri;

/**
 * One saved status file: its list title, file URI, absolute path and file name.
 */
public class StatusSaverGalleryModel {
    private final String title;
    private final Uri uri;
    private final String path;
    private final String name;

    /**
     * Stores the arguments unchecked, so any of them may be null and the matching getter then
     * returns null.
     */
    public StatusSaverGalleryModel(String title, Uri uri, String path, String name) {
        this.title = title;
        this.uri = uri;
        this.path = path;
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
