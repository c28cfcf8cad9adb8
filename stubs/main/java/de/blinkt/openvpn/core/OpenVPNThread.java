/* Stand-in for OpenVPN for Android's OpenVPNThread: stopping the running tunnel. */
package de.blinkt.openvpn.core;

public class OpenVPNThread {
    public static void stop() {
        OpenVPNService.ENGINE.stop();
    }
}
