/*
 * Stand-in for the OneConnect SDK's OpenVPNService. OneConnect is built on OpenVPN for Android, so
 * its engine plays the same tunnel as that stand-in, with its own state and log buffer.
 */
package top.oneconnectapi.app.core;

public class OpenVPNService extends de.blinkt.openvpn.core.OpenVPNService {
    public static final OpenVPNService ENGINE = new OpenVPNService();

    public DeviceStateReceiver receiver;

    OpenVPNService() {
        super(VpnStatus.logs);
    }

    public static String getStatus() {
        return ENGINE.status;
    }

    /** Hands the service the device-state receiver that replaces the old one. */
    public static void setDeviceStateReceiver(OpenVPNService service, DeviceStateReceiver receiver, DeviceStateReceiver old) {
        service.receiver = receiver;
    }
}
