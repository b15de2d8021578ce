/*
 * Sets up a billing client for the product ids in more_subscription_products and passes its
 * results to SubscriptionSearchListener.refreshSubscriptions. It also makes a billing helper and
 * wires the close button to ViewClickListener mode 3. Binding holds the empty-state text and the
 * list, and ProductsAdapter turns a product list into rows titled from more_subscription_titles.
 */
package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;

import com.androoapps.snaploder.R;

import java.util.Arrays;
import java.util.List;

import app.download.SubscriptionSearchListener;
import app.download.ViewClickListener;
import standin.StandInBilling;

/**
 * The ad-free subscription offers. Billing answers unpaid (no store in this build).
 */
public class SubscriptionActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public Binding binding;
    public StandInBilling.Client billing;
    public StandInBilling.Helper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        binding = new Binding(findViewById(android.R.id.content));
        // The method reference is bound to the one listener instance made on this line, which
        // holds this activity.
        billing = new StandInBilling.Client(Arrays.asList(getResources().getStringArray(R.array.more_subscription_products)), new SubscriptionSearchListener(this)::refreshSubscriptions);
        helper = new StandInBilling.Helper(this);
        findViewById(R.id.closeButton).setOnClickListener(new ViewClickListener(this, 3));
    }

    public static final class Binding {
        public final TextView emptyText;
        public final RecyclerView recyclerView;

        public Binding(View root) {
            // Both views are looked up under the content root, so the layout must contain these
            // ids or the fields hold null.
            this.emptyText = root.findViewById(R.id.emptyText);
            this.recyclerView = root.findViewById(R.id.recyclerView);
        }
    }

    /** One row per product: its title, marked when owned. */
    public static final class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<StandInBilling.Product> products;

        public ProductsAdapter(List<StandInBilling.Product> products) {
            this.products = products;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; inflating with a null
            // parent leaves the row without list layout params.
            return new RecyclerView.ViewHolder(View.inflate(parent.getContext(), android.R.layout.simple_list_item_1, null)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StandInBilling.Product product = products.get(position);
            // The store answers in the order asked, that of more_subscription_products.
            String title = holder.itemView.getResources().getStringArray(R.array.more_subscription_titles)[position];
            ((TextView) holder.itemView).setText(product.owned ? holder.itemView.getContext().getString(R.string.more_subscription_active, title) : title);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
