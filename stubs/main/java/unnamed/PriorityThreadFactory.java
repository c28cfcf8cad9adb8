// Stand-in for a library thread factory: each thread first takes the factory's priority and, when
// set, its StrictMode policy (DispatchRunnable case 18), then runs its task.
package unnamed;

import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityThreadFactory(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new DispatchRunnable(18, this, runnable));
    }
}
