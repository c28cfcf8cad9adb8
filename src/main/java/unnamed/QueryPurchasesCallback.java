/*
 * Receives the purchases the account owns (restore, start-up, item already owned). They are kept
 * in PurchaseCache and each goes through BillingManager.handlePurchase without purchase analytics;
 * owning none takes premium away. A failed query changes nothing.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class QueryPurchasesCallback {
    private final BillingManager manager;

    public QueryPurchasesCallback(int kind, BillingManager manager) {
        this.manager = manager;
    }

    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        if (result.responseCode != 0) return;
        PurchaseCache.current = new PurchaseCache(purchases);
        if (purchases.isEmpty()) {
            manager.setPremium(false);
            return;
        }
        for (Object purchase : purchases) {
            manager.handlePurchase((Purchase) purchase, false);
        }
    }
}
