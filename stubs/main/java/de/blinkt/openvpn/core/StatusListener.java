/*
 * Stand-in for OpenVPN for Android's StatusListener, which links the app process to the engine's
 * state. Here the engine runs in the app process, so init only gives it the application context
 * that its broadcasts go out on.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

public class StatusListener {
    public void init(Context context) {
        OpenVPNService.ENGINE.context = context.getApplicationContext();
    }
}
