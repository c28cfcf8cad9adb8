package unnamed;

import com.dalritra.app.flutter.BlazeFlutterActivity;

/**
 * The dalritra/vpn_state stream: while Flutter listens, the activity's statusSink is set, and
 * pollStatus pushes each phase and traffic update through it.
 */
public final class VpnStateListener implements EventChannel.StreamHandler {
    private BlazeFlutterActivity activity;

    public VpnStateListener(BlazeFlutterActivity activity) {
        this.activity = activity;
    }

    /** Used as the product-query builder (BillingManager.onBillingSetupFinished): the products to look up. */
    public java.util.List productsList;

    public VpnStateListener() {
    }

    /** A new listener gets the current state at once. */
    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        activity.setStatusSink(events);
        activity.pollStatus();
    }

    @Override
    public void onCancel(Object arguments) {
        activity.setStatusSink(null);
    }
}
