package unnamed;

import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.flutter.BlazeFlutterActivity;

/** The disconnect call of dalritra/vpn. */
public final class VpnConnector {
    private VpnConnector() {
    }

    /** Stops the tunnel; no server is active afterwards. */
    public static void disconnect(BlazeFlutterActivity activity) {
        VpnStarter.stop(activity);
        Catalog.INSTANCE.setActive(null);
    }
}
