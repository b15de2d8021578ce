/*
 * Holds the username of a post's owner, read from the owner object.
 */
package com.androoapps.snaploder.models.storymodels;

/**
 * The owner of a post: {"username":"..."}.
 */
public class ModelOwner {
    private String username;

    public String getUsername() {
        return username;
    }
}
