// Stand-in for Play Billing's second client kind; it behaves as SessionManager.
package unnamed;

import android.content.Context;

public final class ExtendedSessionManager extends SessionManager {
    public ExtendedSessionManager(PendingPurchasesConfig config, Context context, PurchasesUpdatedListener listener, PurchasesBuilder builder) {
        super(config, context, listener, builder);
    }

    public ExtendedSessionManager(PendingPurchasesConfig config, Context context, PurchasesBuilder builder) {
        super(config, context, builder);
    }
}
