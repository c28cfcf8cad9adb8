// Stand-in for the Facebook SDK's app-events logger: each event is recorded in events (name and
// parameters) instead of being sent.
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppEventLogger {
    public static final String TAG = "AppEventsLogger";
    public static final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();

    public AppEventLogger(Context context, String applicationId) {
    }

    public void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    public void logImplicitEvent(String name, Bundle params) {
        logEvent(name, params);
    }

    // Logged as fb_mobile_purchase with the amount and currency added to the parameters.
    public void logPurchase(BigDecimal amount, Currency currency, Bundle params, boolean implicit, Object operational) {
        Bundle all = params != null ? new Bundle(params) : new Bundle();
        all.putDouble("_valueToSum", amount.doubleValue());
        all.putString("fb_currency", currency.getCurrencyCode());
        logEvent("fb_mobile_purchase", all);
    }
}
