/*
 * Has a single method, so an implementation can be written as a lambda.
 */
package app.callbacks;

/** Told of a message (an error text, or null for the generic error) to show. */
public interface ErrorCallback {
    void onMessage(String message);
}
