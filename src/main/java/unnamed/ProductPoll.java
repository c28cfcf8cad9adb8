/*
 * Answers a products call that came before any product was loaded: every 250 ms on the main
 * looper it looks again, replies with the productToMap maps once products are there, and replies
 * with an empty list after 10 s without any. done stops it; pollHolder holds this Runnable so it
 * can post itself again.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.dalritra.app.flutter.BlazeFlutterActivity;

import java.util.ArrayList;
import java.util.List;

public final class ProductPoll implements Runnable {
    private final boolean[] done;
    private final ResultCallback result;
    private final long startedAt;
    private final Handler handler;
    private final Runnable[] pollHolder;

    public ProductPoll(boolean[] done, ResultCallback result, long startedAt, BlazeFlutterActivity activity,
            Handler handler, Runnable[] pollHolder) {
        this.done = done;
        this.result = result;
        this.startedAt = startedAt;
        this.handler = handler;
        this.pollHolder = pollHolder;
    }

    @Override
    public void run() {
        if (done[0]) return;
        List products = (List) BillingState.productState.value;
        if (products.isEmpty()) products = BillingManager.products;
        ArrayList maps = new ArrayList();
        for (Object product : products) {
            maps.add(BlazeFlutterActivity.productToMap((ProductDetails) product));
        }
        if (!maps.isEmpty() || SystemClock.elapsedRealtime() - startedAt >= 10000L) {
            done[0] = true;
            result.success(maps);
            return;
        }
        handler.postDelayed(pollHolder[0], 250L);
    }
}
