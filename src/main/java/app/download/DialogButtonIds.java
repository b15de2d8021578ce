/*
 * Two int constants, both 0, in a class with no instances.
 */
package app.download;

/** Origin tags read by DialogClickListener and StatusMessageRunnable (kept in unused locals). */
public final class DialogButtonIds {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_ID = 0;

    private DialogButtonIds() {
    }
}
