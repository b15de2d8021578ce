/*
 * Serves two screens. As a billing listener it refreshes a SubscriptionActivity's purchase list,
 * and as a query listener it passes submitted searches to an InstagramBulkDownloaderSearch. The
 * activity is cast to whichever type each callback needs.
 */
package app.download;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.androoapps.snaploder.activities.InstagramBulkDownloaderSearch;
import com.androoapps.snaploder.activities.SubscriptionActivity;

public final class SubscriptionSearchListener implements BillingCallbacks.BillingListener, SearchView.OnQueryTextListener {

    public final AppCompatActivity activity;

    @Override
    public final boolean onQueryTextChange(String str) {
        return false;
    }

    public SubscriptionSearchListener(AppCompatActivity activity) {

        this.activity = activity;
    }

    /**
     * Shows the list in place of the empty text, refreshes billing, then queues ActivityRef code 4
     * to run once the helper is ready. Any exception, a failed cast included, is printed and
     * dropped.
     */
    public final void refreshSubscriptions() {
        try {
            System.out.println("mypurchase 2 = ");
            ((TextView) ((SubscriptionActivity)activity).binding.emptyText).setVisibility(View.GONE);
            ((RecyclerView) ((SubscriptionActivity)activity).binding.recyclerView).setVisibility(View.VISIBLE);
            ((SubscriptionActivity)activity).billing.refresh();
            ((SubscriptionActivity)activity).helper.runOnReady(new SubscriptionRunnables.ActivityRef(this,4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {

        System.out.println("hvjksdhfhdkd bb " + str);
        ((InstagramBulkDownloaderSearch)activity).loadSearchData(str);
        return false;
    }
}
