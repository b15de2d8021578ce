/*
 * Holds one constant, DEFAULT_MODE of 0, in a class with no instances.
 */
package app.download.dialog;

/** Origin tag read by app.download.DialogClickListener (kept in an unused local). */
public final class DialogIds {
    public static final int DEFAULT_MODE = 0;

    private DialogIds() {
    }
}
