/*
 * Supplies a text value and accepts a Callback through attach.
 */
package db.api;

public interface ValueSupplier {
    String getText();

    void attach(Callback callback);
}
