/*
 * The dalritra/premium stream: while Flutter listens, the activity's premiumSink is set, and
 * BillingManager.setPremium sends each change of the premium flag through it (UiRunnable).
 */
package unnamed;

import com.dalritra.app.flutter.BlazeFlutterActivity;

public final class PremiumCallback implements EventChannel.StreamHandler {
    private final BlazeFlutterActivity activity;

    public PremiumCallback(int kind, BlazeFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        activity.setPremiumSink(events);
    }

    @Override
    public void onCancel(Object arguments) {
        activity.setPremiumSink(null);
    }
}
