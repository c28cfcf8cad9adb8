// Stand-in for AndroidX WorkManager's SerialExecutor: runs its tasks one at a time, in order, on
// the wrapped executor; each task (DispatchRunnable case 2) schedules the next when it ends.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class ListenableTarget implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public ListenableTarget(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new DispatchRunnable(2, this, command));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
