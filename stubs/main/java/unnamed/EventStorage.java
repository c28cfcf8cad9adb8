// Stand-in for the Facebook SDK's event store: persisted events are kept in memory by key.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventStorage {
    public static final Map<AppTokenKey, List<LoggedEvent>> stored = new HashMap<>();

    public static synchronized void persistEvents(AppTokenKey key, SessionEvents events) {
        synchronized (events) {
            stored.computeIfAbsent(key, k -> new ArrayList<>()).addAll(events.events);
        }
    }
}
