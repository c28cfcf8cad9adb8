/* Stand-in for OpenVPN for Android's OpenVpnApi: starts the tunnel from an .ovpn profile. */
package de.blinkt.openvpn;

import android.content.Context;

import de.blinkt.openvpn.core.OpenVPNService;

public class OpenVpnApi {
    public static void startVpn(Context context, String config, String country, String username, String password) {
        OpenVPNService.ENGINE.start(context, config, username, password);
    }
}
