/*
 * Holds the username of a media item's owner, read from the user object.
 */
package com.androoapps.snaploder.models.instawithlogin;

/**
 * The owner of a media item: {"username":"..."}.
 */
public class User {
    private String username;

    public String getUsername() {
        return username;
    }
}
