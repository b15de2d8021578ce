/*
 * Thin static forwards: each method returns exactly what the same-named MediaUtils method returns.
 */
package app.net;

/**
 * The members MediaDownloadThread reads under this name; each hands on to {@link MediaUtils}.
 */
public final class iUtils {
    /**
     * The array reference is copied once, when this class is first loaded, so both names share
     * that array.
     */
    public static String[] UserAgentsList = MediaUtils.userAgents;

    private iUtils() {
    }

    public static String getVideoFileName(String url) {
        return MediaUtils.getVideoFileName(url);
    }

    public static String getImageFileName(String url) {
        return MediaUtils.getImageFileName(url);
    }
}
