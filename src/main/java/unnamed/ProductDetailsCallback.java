/*
 * Receives the subscriptions that BillingManager asked for. Found products are kept in
 * BillingManager.products, in the order of the asked ids, and handed to BillingState on the UI
 * thread; a failed or empty answer reports billing as unavailable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsCallback {
    private final BillingManager manager;
    private final List ids;

    public ProductDetailsCallback(int kind, BillingManager manager, List ids) {
        this.manager = manager;
        this.ids = ids;
    }

    public void onProductDetailsResponse(BillingResult result, List products) {
        if (result.responseCode != 0 || products.isEmpty()) {
            manager.activity.runOnUiThread(new DispatchRunnable(10, BillingState.UNAVAILABLE, manager.activity));
            return;
        }
        ArrayList<ProductDetails> sorted = new ArrayList<>(products);
        sorted.sort((a, b) -> ids.indexOf(a.productId) - ids.indexOf(b.productId));
        BillingManager.products = sorted;
        manager.activity.runOnUiThread(new UiRunnable(4, sorted));
    }
}
