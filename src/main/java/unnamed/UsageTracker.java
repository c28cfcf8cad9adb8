package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * The usage store: byte, time and connection counters added by SessionStats.report, and the
 * session history ("sessions", a JSON array, oldest first) that DispatchRunnable case 26 appends
 * to. Writes run one at a time on executor.
 */
public final class UsageTracker {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private UsageTracker() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("usage_stats", Context.MODE_PRIVATE);
    }

    /** A stored counter, 0 when none. */
    public static long getUsage(Context context, String key) {
        return getPrefs(context).getLong(key, 0L);
    }

    /** The stored sessions; unreadable history reads as none. */
    public static JSONArray getHistory(Context context) {
        try {
            return new JSONArray(getPrefs(context).getString("sessions", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** Key of this week's bytes, e.g. "week_2026-51". */
    public static String weekKey() {
        Calendar now = Calendar.getInstance();
        return String.format(Locale.US, "week_%d-%02d", now.getWeekYear(), now.get(Calendar.WEEK_OF_YEAR));
    }

    /** Key of this month's bytes, e.g. "month_2026-12". */
    public static String monthKey() {
        return String.format(Locale.US, "month_%tY-%<tm", Calendar.getInstance());
    }

    /** SessionStats.report's 2nd and 3rd byte counters: the week and month keys usage reads. */
    public static String periodBytesKey() {
        return weekKey();
    }

    public static String totalBytesKey() {
        return monthKey();
    }
}
