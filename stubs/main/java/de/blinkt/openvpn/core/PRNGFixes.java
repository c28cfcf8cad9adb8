/* Stand-in for OpenVPN for Android's PRNGFixes: the random-number fixes only old Android needed. */
package de.blinkt.openvpn.core;

public final class PRNGFixes {
    /** Nothing to fix on the API levels this app runs on (24 and up). */
    public static void apply() {
    }
}
