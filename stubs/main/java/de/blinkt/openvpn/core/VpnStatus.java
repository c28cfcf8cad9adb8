/* Stand-in for OpenVPN for Android's VpnStatus: the engine's log buffer. */
package de.blinkt.openvpn.core;

import java.util.ArrayList;
import java.util.List;

public class VpnStatus {
    static final List<LogItem> logs = new ArrayList<>();

    public static LogItem[] getlogbuffer() {
        synchronized (logs) {
            return logs.toArray(new LogItem[0]);
        }
    }

    public static void clearLog() {
        synchronized (logs) {
            logs.clear();
        }
    }
}
