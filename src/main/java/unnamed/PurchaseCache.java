/*
 * The purchases that the last purchases query returned (QueryPurchasesCallback). While it holds
 * any, DispatchRunnable case 10 does not call billing unavailable.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class PurchaseCache {
    public static volatile PurchaseCache current = new PurchaseCache(EmptyList.INSTANCE);

    public final List items;

    public PurchaseCache(List items) {
        this.items = items;
    }
}
