/*
 * Holds one user of a search result in public fields filled by name from JSON; only fullName needs
 * a SerializedName mapping, since the other names match their keys.
 */
package com.androoapps.snaploder.models.bulkdownloader;

import com.google.gson.annotations.SerializedName;

/**
 * One user of the search results: the "user" object of each "users" entry.
 */
public class UserUser {
    public String pk;
    public String username;
    @SerializedName("full_name")
    public String fullName;
    public String profile_pic_url;
    public boolean is_verified;
    public boolean is_private;
}
