// Stand-in for Firebase Analytics' queued log-event task: records one event on its client.
package unnamed;

import android.os.Bundle;
import android.util.Pair;

public final class LogEventTask implements Runnable {
    private final MeasurementClient client;
    private final String name;
    private final Bundle params;

    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.events.add(new Pair<>(name, params));
    }
}
