/*
 * Drives BlazeFlutterActivity through the same method and event channels Start uses, with the
 * loopback backend serving the server catalogue and Robolectric's VpnService shadow granting or
 * withholding consent. setUp resets the backend and the static session and catalogue state, builds
 * the activity, fetches the servers and subscribes to vpn_state, whose events pile up as JSON
 * strings in events. Most tests call a channel method, then use until() to advance the main looper
 * until the expected phase, engine status or toast shows; both engines are stopped after each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.flutter.BlazeFlutterActivity;
import com.dalritra.app.host.BackendServer;
import com.dalritra.app.host.Start;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

/** Connect, disconnect, the vpn_state stream and session stats, called as the activity registers them. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {
    private BlazeFlutterActivity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // reset() reloads the data file and clears purchases, events and hit counts, while start()
        // reuses the running server and republishes its URL.
        BackendServer.reset();
        BackendServer.start();
        // SessionStats is static, so its session flag and pending payload are cleared before each
        // test.
        SessionStats.sessionActive = false;
        SessionStats.payload = null;
        ShadowVpnService.setPrepareResult(null);   // VPN consent given
        // Clearing the catalogue's cached selection keeps one test's chosen server from carrying
        // into the next.
        ReflectionHelpers.setStaticField(Catalog.class, "selectedCache", null);
        activity = Robolectric.buildActivity(BlazeFlutterActivity.class).setup().get();
        // Servers are fetched first so that connect calls can find their ids in the catalogue.
        Start.call(activity, "dalritra/servers", "fetchAll", null);
        Start.listen(activity, "dalritra/vpn_state", events::add);
    }

    @After
    public void stopEngines() {
        de.blinkt.openvpn.core.OpenVPNService.ENGINE.stop();
        top.oneconnectapi.app.core.OpenVPNService.ENGINE.stop();
    }

    private String vpn(String method, Object args) {
        return Start.call(activity, "dalritra/vpn", method, args);
    }

    private String data(String method) {
        return Start.call(activity, "dalritra/data", method, null);
    }

    private static Map<String, Object> server(int id, boolean paid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("isPaid", paid);
        return map;
    }

    /** Runs the main looper 50 ms of Robolectric time at a step until done (at most 30 s of it). */
    private static void until(BooleanSupplier done) throws Exception {
        // Each round also sleeps 5 ms of real time, giving work on other threads time to progress
        // between looper steps.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private JSONObject last() throws Exception {
        // Throws when no event has arrived yet, which connected() turns into false.
        return new JSONObject(events.get(events.size() - 1));
    }

    private String phase() throws Exception {
        return last().getString("phase");
    }

    private static String openVpn() {
        // Only this engine's status is read; the test of the other engine queries it directly.
        return de.blinkt.openvpn.core.OpenVPNService.getStatus();
    }

    private boolean connected() {
        try {
            return phase().equals("Connected");
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void selectAndConnectStartsAFreeServerAndStateFollows() throws Exception {
        assertEquals("true", vpn("selectAndConnect", server(2, false)));
        until(this::connected);
        // Connecting must appear in the event text before Connected; the full list is the failure
        // message.
        assertTrue(events.toString(), events.toString().indexOf("Connecting") < events.toString().indexOf("Connected"));
        assertEquals("CONNECTED", last().getString("rawStatus"));
        // 48000 down bytes show as "46.9 KB", matching 48000 / 1024 = 46.875 at one decimal.
        until(() -> events.get(events.size() - 1).contains("\"downBytes\":48000"));
        assertEquals("46.9 KB", last().getString("down"));

        // By the time disconnect replies null, the phase and the engine both read disconnected.
        assertEquals("null", vpn("disconnect", null));
        assertEquals("Disconnected", phase());
        assertEquals("DISCONNECTED", openVpn());
    }

    @Test
    public void selectAndConnectRefusesUnknownAndUnpaidServers() throws Exception {
        // An id missing from the fetched catalogue is refused at once with an error reply.
        assertEquals("error NO_SERVER Server 77 not in catalogue", vpn("selectAndConnect", server(77, false)));

        // A paid server is accepted by the call but refused afterwards with a toast; the engine
        // does not start and startedAt stays 0.
        assertEquals("true", vpn("selectAndConnect", server(12, true)));
        until(() -> "This server needs Premium.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(openVpn().matches("NOPROCESS|DISCONNECTED"));
        assertEquals(0L, activity.startedAt);
    }

    @Test
    public void withoutConsentThePromptIsAskedAndItsAnswerFollowed() throws Exception {
        // A non-null prepare intent means consent is missing, so the app must open the system
        // prompt.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        ShadowActivity shadow = shadowOf(activity);
        vpn("selectAndConnect", server(1, false));
        until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult prompt = shadow.getNextStartedActivityForResult();
        assertEquals(7411, prompt.requestCode);
        shadow.receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        assertEquals("VPN permission was denied.", ShadowToast.getTextOfLatestToast());

        vpn("selectAndConnect", server(1, false));
        until(() -> shadow.peekNextStartedActivityForResult() != null);
        // Granting the prompt starts the engine at once, before any looper time passes.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("CONNECTING", openVpn());
        until(this::connected);
    }

    @Test
    public void ensureServerAndConnectPicksTheSmartRowAndConnects() throws Exception {
        // With no server given, the call replies with the row it picked, marked isAuto, and that
        // row becomes the current server.
        JSONObject picked = new JSONObject(vpn("ensureServerAndConnect", null));
        assertTrue(picked.getBoolean("isAuto"));
        assertEquals(picked.getInt("id"), new JSONObject(vpn("currentServer", null)).getInt("id"));
        until(this::connected);
        assertEquals("CONNECTED", openVpn());
    }

    @Test
    public void aStalledAttemptIsStoppedOnceWithAToast() throws Exception {
        vpn("selectAndConnect", server(1, false));
        until(() -> openVpn().equals("CONNECTING"));
        int toasts = shadowOf(activity.getApplication()).getShownToasts().size();
        activity.startedAt -= 61_000;   // no Connected for more than 60 s
        // The next poll sees the attempt as stalled, stops the engine and shows the toast.
        activity.pollStatus();
        assertEquals("Couldn't start the VPN. Please try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("DISCONNECTED", openVpn());
        assertEquals("Disconnected", phase());
        // A second poll must not toast again: the count grows by one only.
        activity.pollStatus();
        assertEquals(toasts + 1, shadowOf(activity.getApplication()).getShownToasts().size());
    }

    @Test
    public void phaseRules() throws Exception {
        // An empty or NOPROCESS status reads Disconnected; the other raw states map to their own
        // labels.
        assertEquals("Disconnected", BlazeFlutterActivity.Companion.toLabel(""));
        assertEquals("Disconnected", BlazeFlutterActivity.Companion.toLabel("NOPROCESS"));
        assertEquals("AuthFailed", BlazeFlutterActivity.Companion.toLabel("AUTH_FAILED"));
        assertEquals("NoNetwork", BlazeFlutterActivity.Companion.toLabel("NONETWORK"));
        assertEquals("Connecting", BlazeFlutterActivity.Companion.toLabel("WAIT"));

        // A fresh attempt reads Connecting for 12 s even while the engine says nothing.
        activity.startedAt = System.currentTimeMillis() - 5_000;
        // 5 s after the start is inside the window; at 13 s it is past it, and with no engine
        // status the phase falls back to Disconnected.
        activity.pollStatus();
        assertEquals("Connecting", phase());
        activity.startedAt = System.currentTimeMillis() - 13_000;
        activity.pollStatus();
        assertEquals("Disconnected", phase());
    }

    @Test
    public void aFinishedSessionShowsInHistoryAndUsage() throws Exception {
        vpn("selectAndConnect", server(2, false));
        until(this::connected);
        // Backdating the start by 9 s makes the session long enough to be recorded, unlike the
        // 7999 ms one in the next test.
        SessionStats.startMillis -= 9_000;
        vpn("disconnect", null);
        // Waits for an empty task on the tracker's executor before history and usage are read.
        UsageTracker.executor.submit(() -> { }).get();

        // Stripping the outer brackets parses the one-entry history as a single object.
        JSONObject session = new JSONObject(data("history").replaceAll("^\\[|\\]$", ""));
        assertEquals("Amsterdam", session.getString("location"));
        JSONObject lifetime = new JSONObject(data("lifetime"));
        assertEquals(1, lifetime.getInt("connections"));
        assertTrue(lifetime.getInt("timeSec") >= 9);
        assertEquals(1, new JSONObject(data("usage")).getInt("connTotal"));
        // consumeLastSession hands the session out once; the second call replies null.
        assertEquals("Amsterdam", new JSONObject(data("consumeLastSession")).getString("location"));
        assertEquals("null", data("consumeLastSession"));
    }

    @Test
    public void shortSessionsAreNotRecordedAndHistoryKeeps120NewestFirst() throws Exception {
        SessionStats.reset();
        // 7999 ms is just under 8 s, and such a session leaves no payload and no history entry.
        SessionStats.startMillis = SessionStats.endMillis - 7_999;
        SessionStats.report(activity);
        assertNull(SessionStats.payload);
        assertEquals("[]", data("history"));

        for (int i = 1; i <= 121; i++) {
            // Each run adds one entry whose date is i, so 121 entries are offered to a history
            // that keeps 120.
            new DispatchRunnable(26, activity, new JSONObject().put("date", i)).run();
        }
        String history = data("history");
        // Splitting on the date key yields one more piece than there are entries.
        assertEquals(120, history.split("\"date\"").length - 1);
        assertTrue(history.startsWith("[{\"date\":121"));
        // The trailing comma makes "date":1, match entry 1 only, not 10 to 121; it is the oldest
        // and the one dropped.
        assertTrue(history.contains("\"date\":2,") && !history.contains("\"date\":1,"));
    }

    @Test
    public void rateSamplesAreThinnedAt64() throws Exception {
        vpn("selectAndConnect", server(2, false));
        // Waits for the session to start so the samples below count toward it.
        until(() -> SessionStats.sessionActive);
        Intent traffic = new Intent("connectionState").putExtra("inBytes", 1L).putExtra("inRate", 5L);
        int before = SessionStats.samples.size();
        // Feeds receives until the sample count would reach 64, the point where the list is
        // thinned.
        for (int i = before; i < 64; i++) activity.getSpeedReceiver().onReceive(activity, traffic);
        // Reaching 64 halves the list to 32 and sets nextSampleId to 2; after that, two more
        // receives add only one sample, 32 to 33.
        assertEquals(32, SessionStats.samples.size());
        assertEquals(2, SessionStats.nextSampleId);
        activity.getSpeedReceiver().onReceive(activity, traffic);
        activity.getSpeedReceiver().onReceive(activity, traffic);
        assertEquals(33, SessionStats.samples.size());
    }

    @Test
    public void oneConnectServerLogsAndSplitTunnel() throws Exception {
        vpn("selectAndConnect", server(4, false));
        until(this::connected);
        // Server 4 runs on the other engine: split tunnelling is reported unsupported and its logs
        // carry the engine's start-up line.
        assertEquals("false", data("splitTunnelSupported"));
        assertTrue(data("logs").contains("Initialization Sequence Completed"));
        assertEquals("null", data("clearLogs"));
        assertEquals("[]", data("logs"));

        vpn("disconnect", null);
        assertEquals("DISCONNECTED", top.oneconnectapi.app.core.OpenVPNService.getStatus());
        vpn("selectAndConnect", server(1, false));
        // After switching to server 1, split tunnelling is reported supported, checked right after
        // the call without waiting.
        assertEquals("true", data("splitTunnelSupported"));
    }

    @Test
    public void notificationsAreAskedForAfterTheFirstConnection() throws Exception {
        assertNull(shadowOf(activity).getLastRequestedPermission());
        vpn("selectAndConnect", server(2, false));
        until(this::connected);
        // The first connection triggers the notification permission request with this code and
        // records in prefs that it was asked.
        assertEquals(20047, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(PrefsHolder.store.getBoolean("notifications_asked", false));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals("true", vpn("requestNotifications", null));
    }
}
