// Stand-in for the AndroidX Lifecycle that LaunchActivity uses: the slot for its lifecycle-bound
// coroutine scope and the observers told once the owner is destroyed.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class LifecycleExt {
    public final AtomicReference<Object> internalScopeRef = new AtomicReference<>();
    private final List<Runnable> destroyObservers = new CopyOnWriteArrayList<>();
    private volatile boolean destroyed;

    public boolean isDestroyed() {
        return destroyed;
    }

    /** Runs the observer at once when the owner is already destroyed. */
    public void addDestroyObserver(Runnable observer) {
        if (destroyed) observer.run();
        else destroyObservers.add(observer);
    }

    public void destroy() {
        destroyed = true;
        for (Runnable observer : destroyObservers) observer.run();
        destroyObservers.clear();
    }
}
