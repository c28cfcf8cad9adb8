// Stand-in for Play Billing's query timeout: answers the query with SERVICE_TIMEOUT (-3) and no
// purchases.
package unnamed;

import java.util.ArrayList;

public final class TimeoutRunnable implements Runnable {
    private final QueryPurchasesCallback callback;

    public TimeoutRunnable(int kind, SessionManager manager, QueryPurchasesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onQueryPurchasesResponse(new BillingResult(-3), new ArrayList<>());
    }
}
