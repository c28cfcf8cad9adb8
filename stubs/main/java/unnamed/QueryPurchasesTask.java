// Stand-in for Play Billing's purchases query: the stand-in owns no purchase, so the answer is an
// empty list, given on the client's main-thread handler.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryPurchasesTask implements Callable<Object> {
    private final SessionManager manager;
    private final QueryPurchasesCallback callback;

    public QueryPurchasesTask(SessionManager manager, QueryPurchasesCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public Object call() {
        manager.getUiHandler().post(() -> callback.onQueryPurchasesResponse(new BillingResult(0), new ArrayList<>()));
        return null;
    }
}
