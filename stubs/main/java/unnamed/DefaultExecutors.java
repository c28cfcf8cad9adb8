// Stand-in for the ads SDK's shared default executor.
package unnamed;

import java.util.concurrent.Executors;

public final class DefaultExecutors {
    public static final ListeningExecutor DEFAULT = new ListeningExecutor(Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AdsDefault");
        thread.setDaemon(true);
        return thread;
    }));
}
