/*
 * Holds one constant, DEFAULT_METHOD of 0, in a class with no instances.
 */
package app.download;

/** Origin tag read by StatusMessageRunnable for the codes InstagramDownloadThread posts (kept in an unused local). */
public final class DownloadSettings {
    public static final int DEFAULT_METHOD = 0;

    private DownloadSettings() {
    }
}
