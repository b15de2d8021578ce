package app.ref;

/**
 * Mutable flag shared by the callbacks of one web download; element becomes true once the
 * downloads have started, so they start at most once.
 */
public final class DownloadFlag {
    public boolean element;
}
