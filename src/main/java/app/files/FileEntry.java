/*
 * Wraps one absolute file path; path is final, so an entry never points elsewhere.
 */
package app.files;

/**
 * One downloaded file of a list, by its absolute path.
 */
public class FileEntry {
    public final String path;

    public FileEntry(String path) {
        this.path = path;
    }
}
