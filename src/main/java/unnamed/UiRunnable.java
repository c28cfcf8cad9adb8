/*
 * Billing updates applied on the UI thread: with a manager, a new premium flag is kept in
 * BillingState.premiumState and sent on dalritra/premium (once: StateCallback does the same);
 * kind 4 keeps the loaded products in BillingState.productState.
 */
package unnamed;

import com.dalritra.app.flutter.BlazeFlutterActivity;

public final class UiRunnable implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public UiRunnable(BillingManager manager, boolean premium) {
        this(0, manager, premium);
    }

    public UiRunnable(int kind, Object value) {
        this(kind, value, null);
    }

    private UiRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 4) {
            BillingState.productState.value = first;
            return;
        }
        // AppState's StateCallback may have sent this flag already.
        if (second.equals(BillingState.premiumState.value)) return;
        BillingState.premiumState.value = second;
        BlazeFlutterActivity activity = ((BillingManager) first).flutterActivity;
        EventChannel.EventSink sink = activity.getPremiumSink();
        if (sink != null) {
            sink.success(second);
        }
    }
}
