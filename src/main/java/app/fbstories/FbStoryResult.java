/*
 * Holds the story list of a parsed tray; the list is kept by reference, so later changes to it
 * show through getStories.
 */
package app.fbstories;

import java.util.List;

/**
 * The parsed story tray: the stories of the followed users (the own bucket already removed).
 */
public class FbStoryResult {
    public final List<FileEntry> stories;

    public FbStoryResult(List<FileEntry> stories) {
        this.stories = stories;
    }

    public List<FileEntry> getStories() {
        return stories;
    }
}
