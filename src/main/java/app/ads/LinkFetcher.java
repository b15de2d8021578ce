/*
 * Holds one constant, STATE of 0, in a class with no instances.
 */
package app.ads;

/** Origin tag of the FragmentRunnable codes MediaDownloadThread posts (kept in an unused local). */
public final class LinkFetcher {
    public static final int STATE = 0;

    private LinkFetcher() {
    }
}
