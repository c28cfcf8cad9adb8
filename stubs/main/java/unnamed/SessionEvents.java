// Stand-in for the Facebook SDK's per-session event state: the events held for one key.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SessionEvents {
    public final List<LoggedEvent> events = new ArrayList<>();

    public synchronized void addEvent(LoggedEvent event) {
        events.add(event);
    }
}
