/* Stand-in for the OneConnect SDK's VpnStatus: its engine's log buffer. */
package top.oneconnectapi.app.core;

import de.blinkt.openvpn.core.LogItem;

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
