package unnamed;

import android.content.SharedPreferences;

/** Counts app events (launches, good connections) in the PrefsHolder store; PrefsHolder.getCount reads them. */
public final class UsageEvents {
    private UsageEvents() {
    }

    public static synchronized void record(String key) {
        SharedPreferences store = PrefsHolder.store;
        store.edit().putInt(key, store.getInt(key, 0) + 1).apply();
    }
}
