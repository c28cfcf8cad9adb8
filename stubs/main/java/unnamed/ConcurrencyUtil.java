// Stand-in for the libraries' concurrency helpers: one shared background executor, and Guava's
// null check.
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConcurrencyUtil {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BackgroundExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor defaultExecutor() {
        return BACKGROUND;
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
