// Stand-in for Firebase Analytics' measurement client: runs each queued LogEventTask at once, and
// the tasks record their events in events (name and parameters) instead of sending them.
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MeasurementClient {
    public final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();

    public void enqueue(Runnable task) {
        task.run();
    }
}
