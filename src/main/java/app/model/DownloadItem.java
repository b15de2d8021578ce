/*
 * Immutable pair of path and name; both are set once in the constructor, and neither is checked
 * for null.
 */
package app.model;

/**
 * One entry of the downloads list: the file's absolute path and its display name.
 */
public class DownloadItem {
    public final String path;
    public final String name;

    public DownloadItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
