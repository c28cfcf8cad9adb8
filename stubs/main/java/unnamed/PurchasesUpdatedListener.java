// Stand-in for Play Billing's PurchasesUpdatedListener: told the outcome of a purchase flow.
package unnamed;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
