/* Stand-in for the OneConnect SDK's OpenVpnApi: starts its tunnel from an .ovpn profile. */
package top.oneconnectapi.app;

import android.content.Context;

import top.oneconnectapi.app.core.OpenVPNService;

public class OpenVpnApi {
    public static void startVpn(Context context, String config, String country, String username, String password) {
        OpenVPNService.ENGINE.start(context, config, username, password);
    }
}
