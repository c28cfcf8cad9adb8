package unnamed;

import com.dalritra.app.flutter.BlazeFlutterActivity;

/** AppState's state listener: keeps the premium flag Flutter was last sent in step with the store. */
public final class StateCallback implements PremiumListener {
    private final BlazeFlutterActivity activity;

    public StateCallback(int kind, BlazeFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPremiumChanged(boolean premium) {
        if (Boolean.valueOf(premium).equals(BillingState.premiumState.value)) return;
        BillingState.premiumState.value = premium;
        EventChannel.EventSink sink = activity.getPremiumSink();
        if (sink != null) sink.success(premium);
    }
}
