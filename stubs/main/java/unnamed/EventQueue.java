// Stand-in for the Facebook SDK's app-event queue: events are held per key and flushed at once
// or after a scheduled delay. No events service is reached here: a flush hands the held events
// to EventStorage and empties the collection.
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class EventQueue {
    public static final Collection eventCollection = new Collection();
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final Runnable flushRunnable = () -> flush(0);
    public static volatile ScheduledFuture<?> scheduledFlush;

    public static void flush(int reason) {
        scheduledFlush = null;
        synchronized (eventCollection) {
            for (Map.Entry<AppTokenKey, SessionEvents> entry : eventCollection.sessions.entrySet()) {
                EventStorage.persistEvents(entry.getKey(), entry.getValue());
            }
            eventCollection.sessions.clear();
        }
    }

    public static final class Collection {
        final Map<AppTokenKey, SessionEvents> sessions = new HashMap<>();

        public SessionEvents getSessionEvents(AppTokenKey key) {
            return sessions.computeIfAbsent(key, k -> new SessionEvents());
        }

        public int eventCount() {
            int count = 0;
            for (SessionEvents session : sessions.values()) {
                count += session.events.size();
            }
            return count;
        }
    }
}
