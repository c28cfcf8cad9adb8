// Stand-in for the listener of a worker's future.
package unnamed;

import java.util.concurrent.Future;

public final class ListenableCallback {
    public final Future<?> future;

    public ListenableCallback(Future<?> future) {
        this.future = future;
    }
}
