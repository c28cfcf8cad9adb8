/*
 * Stand-in for OpenVPN for Android's OpenVPNService, the tunnel engine (not to be had here). One
 * instance plays the tunnel: start takes the profile and goes CONNECTING, then CONNECTED after
 * 1.5 s (AUTH_FAILED when the profile asks for credentials it was not given; NOPROCESS when it
 * names no remote); while connected a traffic broadcast goes out every second; stop ends in
 * DISCONNECTED. Each state change is logged to the engine's buffer and sent as a local
 * "connectionState" broadcast with the byteIn/byteOut, inBytes/outBytes and inRate/outRate extras.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;
import java.util.Locale;

public class OpenVPNService {
    public static final OpenVPNService ENGINE = new OpenVPNService(VpnStatus.logs);

    /** Simulated throughput while connected, in bytes per second. */
    static final long IN_RATE = 48_000L, OUT_RATE = 12_000L;

    final List<LogItem> log;
    protected volatile String status = "NOPROCESS";
    public DeviceStateReceiver deviceStateReceiver;
    Context context;
    long inBytes, outBytes;
    int session;

    protected OpenVPNService(List<LogItem> log) {
        this.log = log;
    }

    /** Raw state of the tunnel: NOPROCESS, CONNECTING, CONNECTED, AUTH_FAILED, DISCONNECTED. */
    public static String getStatus() {
        return ENGINE.status;
    }

    /** Hands the service the device-state receiver that replaces the old one. */
    public static void setDeviceStateReceiver(OpenVPNService service, DeviceStateReceiver receiver, DeviceStateReceiver old) {
        service.deviceStateReceiver = receiver;
    }

    public synchronized void start(Context ctx, String config, String username, String password) {
        context = ctx.getApplicationContext();
        int id = ++session;
        inBytes = 0;
        outBytes = 0;
        if (config == null || !config.contains("remote ")) {
            state("NOPROCESS", "Error reading config: no remote");
            return;
        }
        state("CONNECTING", "Connecting to " + config.split("remote ", 2)[1].split("\n", 2)[0].trim());
        boolean noCredentials = config.contains("auth-user-pass") && (username == null || username.isEmpty());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (this) {
                if (id != session) return;
                if (noCredentials) {
                    state("AUTH_FAILED", "AUTH: Received control message: AUTH_FAILED");
                } else {
                    state("CONNECTED", "Initialization Sequence Completed");
                    tick(id);
                }
            }
        }, 1500);
    }

    synchronized void tick(int id) {
        if (id != session) return;
        inBytes += IN_RATE;
        outBytes += OUT_RATE;
        send(IN_RATE, OUT_RATE);
        new Handler(Looper.getMainLooper()).postDelayed(() -> tick(id), 1000);
    }

    /** Ends the tunnel; an engine that runs nothing stays as it is. */
    public synchronized void stop() {
        if (status.equals("NOPROCESS") || status.equals("DISCONNECTED")) return;
        session++;
        inBytes = 0;
        outBytes = 0;
        state("DISCONNECTED", "Disconnected");
    }

    void state(String s, String message) {
        status = s;
        synchronized (log) {
            log.add(new LogItem(message));
        }
        send(0, 0);
    }

    void send(long inRate, long outRate) {
        Intent intent = new Intent("connectionState")
                .putExtra("state", status)
                .putExtra("byteIn", "↓ " + size(inBytes))
                .putExtra("byteOut", "↑ " + size(outBytes))
                .putExtra("inBytes", inBytes)
                .putExtra("outBytes", outBytes)
                .putExtra("inRate", inRate)
                .putExtra("outRate", outRate);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    static String size(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        return String.format(Locale.US, "%.1f MB", bytes / 1048576.0);
    }
}
