/*
 * Posts each runnable to a handler. Modes 1 and 2 throw RejectedExecutionException when posting
 * fails, while the other modes ignore a failed post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    /**
     * Mode 0 comes from the no-argument main-looper constructor and mode 4 from the holder
     * constructor; other values are passed in directly.
     */
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    public HandlerExecutor(ExecutorHolder holder, Handler handler) {
        this.mode = 4;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 1:
            case 2: {
                // getClass rejects a null runnable with a NullPointerException before posting.
                runnable.getClass();
                Handler handler = this.handler;
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            }
            default:
                this.handler.post(runnable);
                return;
        }
    }

    public HandlerExecutor() {
        this.mode = 0;
        this.handler = new Handler(Looper.getMainLooper());
    }
}
