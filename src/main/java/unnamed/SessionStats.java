/*
 * Holds one session's state in static fields shared by every caller. reset() must run first: it
 * stamps the start time, clears the counters and captures the name, country and paid flag of the
 * active or selected server. report() closes the session, builds a payload map and a display JSON
 * sent on UsageTracker's executor, and adds bytes, seconds and a connection count to
 * SharedPreferences counters via addStat. Sessions without a start time or shorter than 8 seconds
 * are dropped.
 */
package unnamed;

import android.content.SharedPreferences;

import com.dalritra.app.catalog.Catalog;
import com.dalritra.app.catalog.Server;
import com.dalritra.app.flutter.BlazeFlutterActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.Result;
import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/** Statistics of the current VPN session. */
public final class SessionStats {
    public static final SessionStats INSTANCE = new SessionStats();

    public static long startMillis;
    public static long endMillis;
    public static long downBytes;
    public static long upBytes;

    public static boolean sessionActive = false;

    public static String serverName = "";
    public static String countryCode = "";
    public static boolean isPaid = false;
    public static Object payload;
    /**
     * The list is preallocated for 64 entries, and report() copies it into the payload.
     */
    public static ArrayList<Long> samples = new ArrayList(64);
    public static int sampleCount;
    public static int nextSampleId = 1;

    /** Starts a new session and resets its counters. */
    public static void reset() {
        sessionActive = true;
        endMillis = System.currentTimeMillis();
        // Start and end are the same instant, so the duration stays zero until endMillis is moved
        // forward.
        startMillis = endMillis;
        downBytes = 0L;
        upBytes   = 0L;
        samples   = new ArrayList(64);
        nextSampleId = 1;
        sampleCount  = 0;

        // The active server is preferred. The fallback selected() has its exceptions captured as a
        // Result failure, which becomes null.
        Server s = Catalog.INSTANCE.getActive();
        if (s == null) {
            Object sel;
            try {
                Result.Companion kind = Result.Companion;
                sel = Catalog.INSTANCE.selected();
            } catch (Throwable t) {
                sel = ResultKt.createFailure(t);
            }
            s = (Server) (sel instanceof Failure ? null : sel);
        }

        serverName = "";
        if (s != null && s.name != null) {
            serverName = s.name;
        }
        countryCode = "";
        if (s != null && s.country != null) {
            String cc = s.country;
            // Only codes exactly two characters long are kept: "US" is stored, while "USA" leaves
            // countryCode empty.
            if (cc.length() == 2 && !cc.equals("")) {
                countryCode = cc;
            }
        }
        // With no server, isPaid is false.
        isPaid = s != null && s.premium;
        // Each reset records one "good_connections" event.
        UsageEvents.record("good_connections");
    }

    /** Formats a byte count for display. */
    public static String formatBytes(long bytes) {
        // Zero or negative counts yield an empty string.
        if (bytes <= 0L) {
            return "";
        }
        String[] units = {"", "", "", "", ""};
        double value = (double) bytes;
        int unit = 0;
        // The value is divided by 1024 at most four times. For example, 5,242,880 bytes becomes
        // 5120 and then 5.0 with unit 2, and anything above 1024^4 stays at unit 4.
        while (value >= 1024.0 && unit < 4) {
            value /= 1024.0;
            unit += 1;
        }
        // Scaled values below 10, such as 5.0 in the example above, take this branch; unscaled
        // values or values of 10 and over use the next one.
        if (unit != 0 && !(value >= 10.0)) {
            return String.format(Locale.ENGLISH, "", Arrays.copyOf(new Object[] { value, units[unit] }, 2));
        }
        return String.format(Locale.ENGLISH, "", Arrays.copyOf(new Object[] { value, units[unit] }, 2));
    }

    /** Ends the session, reports it and adds it to the stored usage counters. */
    public static void report(BlazeFlutterActivity flutterActivity) {
        sessionActive = false;

        long end   = endMillis;
        long start = startMillis;
        // Taking the max keeps the duration non-negative if end precedes start.
        long safeEnd = Math.max(end, start);
        // Integer division truncates, so 8,999 ms gives 8 seconds.
        long wallSeconds = (safeEnd - start) / 1000L;

        // Clear the session timestamps
        startMillis = 0L;
        endMillis   = 0L;

        // sessionActive is already false here, even for sessions that are dropped.
        if (start == 0L || wallSeconds < 8L) return;

        // The samples are copied into a new list, so later changes to the static list do not alter
        // the payload.
        Object payloadMap = MapsKt.mapOf(new Pair[] {
                new Pair("startedAt",   (Long) start),
                new Pair("durationSec", (Long) wallSeconds),
                new Pair("downBytes",   (Long) downBytes),
                new Pair("upBytes",     (Long) upBytes),
                new Pair("location",    serverName),
                new Pair("countryCode", countryCode),
                new Pair("isPaid",      Boolean.valueOf(isPaid)),
                new Pair("samples",     new ArrayList(samples))
        });
        payload = payloadMap;

        try {
            // totalTime is formatted from hours, minutes and seconds; for example, 3725 s gives 1,
            // 2 and 5.
            JSONObject json = new JSONObject()
                    .put("date", safeEnd)
                    .put("totalTime", String.format(Locale.ENGLISH, "",
                            wallSeconds / 3600L,
                            (wallSeconds % 3600L) / 60L,
                            wallSeconds % 60L))
                    .put("download", formatBytes(downBytes))
                    .put("upload",   formatBytes(upBytes));
            String loc = serverName;
            if (StringUtils.isBlank(loc)) loc = "";
            json.put("location", loc);
            Intrinsics.checkNotNull(json);

            ExecutorService es = UsageTracker.executor;
            // The JSON is handed to a kind-26 DispatchRunnable with the application context,
            // rather than the activity.
            UsageTracker.executor.execute(new DispatchRunnable(26, flutterActivity.getApplicationContext(), json));
        } catch (Throwable t) {
            // Failures are swallowed so that the counter updates below still run.
            ResultKt.createFailure(t);
        }

        // Add the session to the stored usage counters
        try {
            ExecutorService es2 = UsageTracker.executor;
            Calendar cal = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(cal, "");
            Object[] dateArgs = new Object[] { cal };
            // The day key is formatted from the current Calendar in the US locale.
            String dayKey = String.format(Locale.US, "", Arrays.copyOf(dateArgs, dateArgs.length));

            long sessionBytes = downBytes + upBytes;
            BlazeFlutterActivity ctx = flutterActivity;

            long sessionSeconds = wallSeconds;
            // Bytes go to the day, period and total counters; seconds go to the day and total
            // time; each session adds 1 to the day and total connection counts.
            addStat(ctx, dayKey, sessionBytes);
            addStat(ctx, UsageTracker.periodBytesKey(), sessionBytes);
            addStat(ctx, UsageTracker.totalBytesKey(), sessionBytes);
            addStat(ctx, dayKey.concat("_time"), sessionSeconds);
            addStat(ctx, "total_time", sessionSeconds);
            addStat(ctx, dayKey.concat("_connections"), 1L);
            addStat(ctx, "total_connections", 1L);
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }
    }

    /** Adds a value to a stored counter. */
    public static final void addStat(BlazeFlutterActivity ctx, String key, long addValue) {
        // Non-positive additions are skipped, so a session with zero bytes leaves the byte
        // counters unchanged but still counts its connection.
        if (addValue <= 0L) return;
        ExecutorService es = UsageTracker.executor;
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences prefs = UsageTracker.getPrefs(ctx);
        long existing = prefs.getLong(key, 0L);
        // The stored value is read, summed and written back; apply() updates the in-memory
        // preferences at once and persists them asynchronously.
        prefs.edit().putLong(key, existing + addValue).apply();
    }
}
