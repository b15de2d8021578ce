// Stand-in for Google Play Billing (com.android.billingclient:billing, not served by Maven Central):
// the store's side of the subscription screen. It answers unpaid: every product the app asks for is
// offered and none is owned, unless a test's own call to setPurchased(productId) records a purchase
// (one store state for the whole process; reset() clears it). Like the billing client, it reports
// the connection on the main looper.
package standin;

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

    /** Connects to the store; onConnected runs on the main looper. */
    public static void connect(Runnable onConnected) {
        new Handler(Looper.getMainLooper()).post(onConnected);
    }

    /** The store's answer for the given products, in their order. */
    public static synchronized List<Product> queryProducts(List<String> productIds) {
        List<Product> products = new ArrayList<>();
        for (String id : productIds) {
            products.add(new Product(id, purchased.contains(id)));
        }
        return products;
    }
}
