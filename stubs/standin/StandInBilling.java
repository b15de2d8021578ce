// Stand-in for Google Play Billing (com.android.billingclient:billing, not served by Maven Central):
// the store's side of the subscription screen. Client stands in for the billing client (connects,
// then refresh() asks the store for the app's products) and Helper for the billing helper that runs
// work once the client is ready. It answers unpaid: every product the app asks for is offered and
// none is owned, unless a test's own call to setPurchased(productId) records a purchase (one store
// state for the whole process; reset() clears it). Like the billing client, it reports the
// connection on the main looper.
package standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StandInBilling {
    private static final Set<String> purchased = new HashSet<>();

    private StandInBilling() {
    }

    /** A product offered by the store, and whether the user owns it. */
    public static final class Product {
        public final String id;
        public final boolean owned;

        Product(String id, boolean owned) {
            this.id = id;
            this.owned = owned;
        }
    }

    public static synchronized void setPurchased(String productId) {
        purchased.add(productId);
    }

    public static synchronized void reset() {
        purchased.clear();
    }

    /** The store's answer for the given products, in their order. */
    private static synchronized List<Product> queryProducts(List<String> productIds) {
        List<Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(new Product(id, purchased.contains(id)));
        }
        return products;
    }

    /** Connection to the store for the given products; onConnected runs on the main looper. */
    public static final class Client {
        private final List<String> productIds;
        /** The products as the store reported them at the last refresh. */
        public List<Product> products = new ArrayList<>();

        public Client(List<String> productIds, Runnable onConnected) {
            this.productIds = productIds;
            // Posts onConnected exactly once, at construction, with no way to fail or disconnect,
            // whereas the billing client reports a setup result code and can report that its
            // service disconnected.
            new Handler(Looper.getMainLooper()).post(onConnected);
        }

        /**
         * Answers at once on the caller's thread, unlike the billing client's asynchronous
         * queries.
         */
        public void refresh() {
            products = queryProducts(productIds);
        }
    }

    /** Runs work on the activity's UI thread once billing is ready. */
    public static final class Helper {
        private final Activity activity;

        public Helper(Activity activity) {
            this.activity = activity;
        }

        public void runOnReady(Runnable task) {
            activity.runOnUiThread(task);
        }
    }
}
