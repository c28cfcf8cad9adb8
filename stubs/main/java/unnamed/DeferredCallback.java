// Stands in for the Mobile Ads SDK's task that posts an initialization callback to the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final InitCallback callback;

    public DeferredCallback(int kind, InitCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new MainThreadCallback(kind, callback));
    }
}
