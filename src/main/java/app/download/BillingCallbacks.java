/*
 * Used only as a namespace for BillingListener and has no instances.
 */
package app.download;

/** Callbacks of the billing connection of the subscription screen. */
public final class BillingCallbacks {

    private BillingCallbacks() {
    }

    public interface BillingListener {
        /** Called when the purchases are to be shown again. */
        void refreshSubscriptions();
    }
}
