package app.download;

/** Holders shared between a dialog's builder and its click listeners. */
public final class LinkHolders {

    private LinkHolders() {
    }

    /** Holds the link; the listener reads element when clicked, so a later value is seen. */
    public static final class UrlHolder {
        public Object element;

        public UrlHolder(Object element) {
            this.element = element;
        }
    }
}
