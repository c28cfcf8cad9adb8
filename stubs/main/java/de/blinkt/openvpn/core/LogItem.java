/* Stand-in for OpenVPN for Android's LogItem: one log line and the time it was logged. */
package de.blinkt.openvpn.core;

public class LogItem {
    private final long logtime = System.currentTimeMillis();
    private final String message;

    public LogItem(String message) {
        this.message = message;
    }

    public long getLogtime() {
        return logtime;
    }

    @Override
    public String toString() {
        return message;
    }
}
