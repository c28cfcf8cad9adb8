package unnamed;

import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.catalog.Server;
import com.dalritra.app.flutter.BlazeFlutterActivity;

/**
 * Mode 0 watches the premium flag (PrefsHolder.watchers) and has AppState re-read the access on
 * the UI thread; mode 1 is AppState's change listener: access that ends stops a tunnel on a premium
 * server.
 */
public final class ActivityWatcher implements PremiumListener {
    private final BlazeFlutterActivity activity;
    private final int mode;

    public ActivityWatcher(BlazeFlutterActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPremiumChanged(boolean value) {
        if (mode == 0) {
            // Posted, so the billing update that changed the flag reaches Flutter first.
            activity.getHandler().post(AppState::refresh);
            return;
        }
        Server active = Catalog.INSTANCE.getActive();
        if (!value && active != null && active.premium) {
            VpnConnector.disconnect(activity);
            activity.pollStatus();
        }
    }
}
