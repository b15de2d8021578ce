package com.androoapps.snaploder.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androoapps.snaploder.R;

import AlertDialogs.AppContext;
import app.download.SubscriptionRunnables;

/**
 * The ad-free subscription offers. Billing answers unpaid (no store in this build).
 */
public class SubscriptionActivity extends AppContext {
    public static final int DEFAULT_MODE = 0;

    public Binding binding;
    public Billing billing;
    public Helper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        binding = new Binding(findViewById(android.R.id.content));
        billing = new Billing();
        helper = new Helper();
    }

    public static final class Binding {
        public final TextView emptyText;
        public final RecyclerView recyclerView;

        public Binding(View root) {
            this.emptyText = (TextView) root.findViewById(R.id.emptyText);
            this.recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        }
    }

    /** Connection to the billing service. */
    public static final class Billing {
        public void refresh() {
            throw new UnsupportedOperationException("issue 9");
        }
    }

    /** Runs work once billing is ready. */
    public static final class Helper {
        public void runOnReady(SubscriptionRunnables.ActivityRef task) {
            throw new UnsupportedOperationException("issue 9");
        }
    }
}
