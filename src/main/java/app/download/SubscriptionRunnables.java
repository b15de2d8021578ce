/*
 * Runs once billing is ready. It records the owned product in shared preferences and then lists
 * every product in the subscription screen. The stored value "nnn" stands for no product owned.
 */
package app.download;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.androoapps.snaploder.activities.SubscriptionActivity;

import standin.StandInBilling;

/** Tasks run once billing is ready. */
public final class SubscriptionRunnables {

    private SubscriptionRunnables() {
    }

    public static final class ActivityRef implements Runnable {
        public final SubscriptionSearchListener listener;
        public final int mode;

        public ActivityRef(SubscriptionSearchListener listener, int mode) {
            this.listener = listener;
            this.mode = mode;
        }

        /** Lists the products billing reported; an owned one turns the ads off, none turns them back on. */
        @Override
        public void run() {
            SubscriptionActivity activity = (SubscriptionActivity) listener.activity;
            // The value kept when no product is owned.
            String owned = "nnn";
            // When several products are owned, the last one in billing's order is stored.
            for (StandInBilling.Product product : activity.billing.products) {
                if (product.owned) {
                    owned = product.id;
                }
            }
            // Mode 0 is MODE_PRIVATE; apply writes asynchronously, so a read right after sees the
            // new value in memory.
            activity.getSharedPreferences("whatsapp_pref", 0).edit().putString("inappads", owned).apply();
            // Set on each run, so repeated runs replace both the layout manager and the adapter.
            activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            activity.binding.recyclerView.setAdapter(new SubscriptionActivity.ProductsAdapter(activity.billing.products));
        }
    }
}
