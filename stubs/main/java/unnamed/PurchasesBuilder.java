// Stand-in for Play Billing's BillingClient.Builder: the purchases listener and pending setting.
package unnamed;

import android.content.Context;

public final class PurchasesBuilder {
    public final Context context;
    public PurchasesUpdatedListener listener;
    public PendingPurchasesConfig pendingPurchases;
    public boolean enabled;

    public PurchasesBuilder(Context context) {
        this.context = context;
    }

    // The stand-in has one client kind.
    public boolean useExtendedClient() {
        return false;
    }
}
