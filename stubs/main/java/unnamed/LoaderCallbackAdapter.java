// Stand-in for EmojiCompat's callback wrapper: passes the outcome on, then shuts the loading pool.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoaderCallbackAdapter implements LoadCallback {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public LoaderCallbackAdapter(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object fontData) {
        try {
            callback.onLoaded(fontData);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
