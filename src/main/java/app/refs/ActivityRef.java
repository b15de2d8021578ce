/*
 * A mutable holder: target is public and may be replaced at any time.
 */
package app.refs;

/** Holds the fragment a list row works for. */
public final class ActivityRef {
    public Object target;

    public ActivityRef(Object target) {
        this.target = target;
    }
}
