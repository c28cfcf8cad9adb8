package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalritra.app.catalog.Server;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNThread;

import top.oneconnectapi.app.core.IOpenVPNServiceInternal;

/** Starts and stops the tunnel on the server's engine (OpenVPN or OneConnect). */
public final class VpnStarter {
    /** The consent prompt from VpnService.prepare, kept until the activity shows it. */
    public static Intent permissionIntent;
    /** When the consent prompt was last opened. */
    public static long permissionRequestedAt;

    private VpnStarter() {
    }

    public static ConnectResult startOpenVpn(Context context, Server server) {
        if (!server.getHasProfile()) return ConnectResult.BAD_CONFIG;
        OpenVpnApi.startVpn(context, server.profile, server.country, server.username, server.password);
        return ConnectResult.SENT;
    }

    public static ConnectResult startOneConnect(Context context, Server server) {
        if (!server.getHasProfile()) return ConnectResult.BAD_CONFIG;
        top.oneconnectapi.app.OpenVpnApi.startVpn(context, server.profile, server.country, server.username, server.password);
        return ConnectResult.SENT;
    }

    /**
     * Stops both engines: OpenVPN directly, OneConnect through its service binder (DispatchRunnable2
     * case 16). The engines' DISCONNECTED broadcasts carry the outcome, so the stop answer is not
     * needed.
     */
    public static void stop(Activity activity) {
        OpenVPNThread.stop();
        StopResultHandler ignored = stopped -> { };
        new DispatchRunnable2(ignored, activity, new IOpenVPNServiceInternal.Stub(), 16).run();
    }
}
