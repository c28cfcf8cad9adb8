package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's settings store, opened once by BlazeApp. Every handler reads and writes its settings
 * (language, flags, favourites, split tunnelling, premium, counters) through store.
 */
public final class PrefsHolder {
    /** Null until init runs; callers report that as the uninitialized "store". */
    public static SharedPreferences store;

    /** Told of every change of the premium flag (see BillingManager.setPremium). */
    public static final Set<PremiumListener> watchers = new CopyOnWriteArraySet<>();

    private PrefsHolder() {
    }

    /** Opens the store and counts this start of the app under launch_count. */
    public static void init(Context context) {
        store = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        UsageEvents.record("launch_count");
    }

    /** The stored string, or "" when none is saved. */
    public static String readString(String key) {
        String value = store.getString(key, "");
        return value != null ? value : "";
    }

    public static void writeString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    /** This install's id: a random UUID made on first use and kept from then on. */
    public static synchronized String clientId() {
        String id = readString("client_id");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            writeString("client_id", id);
        }
        return id;
    }

    /** A counter kept by UsageEvents.record, 0 before the first event. */
    public static int getCount(String key) {
        return store.getInt(key, 0);
    }

    /** The split-tunnel mode saved by setSplitMode/setSplitApps; 1 when none is saved. */
    public static int getSplitMode() {
        return store.getInt("tunnel_mode", 1);
    }

    /** The premium flag that BillingManager.setPremium keeps. */
    public static boolean isPremium() {
        return store.getBoolean("premium", false);
    }
}
