// Stand-in for Play Billing's BillingClient. It answers unpaid: it connects, lists the known
// subscriptions asked for (weekly, monthly, yearly; the yearly one opens with a free week), owns
// no purchase, and every purchase flow it launches ends with the user cancelling (code 1).
// Answers come on the main thread, as the real client's do.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

public class SessionManager {
    final PurchasesUpdatedListener listener;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = MoreExecutors.newDirectExecutorService();
    private boolean ready;
    public boolean closed;
    /** Tokens of the purchases acknowledged so far. */
    public final List<String> acknowledged = new CopyOnWriteArrayList<>();

    public SessionManager(PendingPurchasesConfig config, Context context, PurchasesUpdatedListener listener, PurchasesBuilder builder) {
        this.listener = listener;
    }

    public SessionManager(PendingPurchasesConfig config, Context context, PurchasesBuilder builder) {
        this(config, context, null, builder);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        uiHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResult(0)));
    }

    public void endConnection() {
        ready = false;
        closed = true;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(-1);
        uiHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(1), null));
        return new BillingResult(0);
    }

    public void acknowledgePurchase(AcknowledgeParams params, AcknowledgeCallback callback) {
        acknowledged.add(params.purchaseToken);
        uiHandler.post(() -> callback.onAcknowledgePurchaseResponse(new BillingResult(0)));
    }

    public void queryProductDetailsAsync(QueryParams params, ProductDetailsCallback callback) {
        ArrayList<ProductDetails> found = new ArrayList<>();
        for (Object product : params.productList) {
            ProductDetails details = catalog(((QueryProduct) product).productId);
            if (details != null) found.add(details);
        }
        uiHandler.post(() -> callback.onProductDetailsResponse(new BillingResult(0), found));
    }

    // The subscriptions this stand-in knows, in US dollars.
    private static ProductDetails catalog(String id) {
        PricingPhase paid;
        switch (id) {
            case "weekly": paid = new PricingPhase("$2.99", 2990000L, "USD", "P1W"); break;
            case "monthly": paid = new PricingPhase("$7.99", 7990000L, "USD", "P1M"); break;
            case "yearly": paid = new PricingPhase("$39.99", 39990000L, "USD", "P1Y"); break;
            default: return null;
        }
        ArrayList<PricingPhase> phases = new ArrayList<>();
        if (id.equals("yearly")) phases.add(new PricingPhase("Free", 0L, "USD", "P7D"));
        phases.add(paid);
        PurchaseOffer offer = new PurchaseOffer("offer-" + id, new PricingPhases(phases));
        String title = Character.toUpperCase(id.charAt(0)) + id.substring(1);
        return new ProductDetails(id, title, new ArrayList<>(Arrays.asList(offer)));
    }

    // Runs task on executor; onTimeout runs on handler if it has not finished within timeoutMillis.
    // Null when the executor refuses the task.
    public static Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler, ExecutorService executor) {
        Future future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            return null;
        }
        if (!future.isDone()) {
            handler.postDelayed(() -> {
                if (!future.isDone() && future.cancel(true)) onTimeout.run();
            }, timeoutMillis);
        }
        return future;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public BillingResult failedSubmitResult() {
        return new BillingResult(-1);
    }

    // The real client reports failures to its own log; the stand-in has none.
    public void logFailure(int reason, int operation, BillingResult result) {
    }
}
