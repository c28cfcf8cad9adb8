// Stand-in for AndroidX's lifecycle coroutine scope: a CoroutineScope that is cancelled when its
// lifecycle's owner is destroyed.
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class LifecycleScope implements CoroutineScope {
    public final LifecycleExt lifecycle;
    private final CoroutineContext coroutineContext;

    public LifecycleScope(LifecycleExt lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // A scope made for an already destroyed owner starts cancelled.
        if (lifecycle.isDestroyed()) JobKt.cancel(coroutineContext, (CancellationException) null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    /** Ties the scope to the lifecycle; run on the main thread by InitTask case 2. */
    public void register() {
        lifecycle.addDestroyObserver(() -> JobKt.cancel(coroutineContext, (CancellationException) null));
    }
}
