// Library suspend blocks merged under one name, told apart by the last constructor argument.
// Case 2 is AndroidX's registration of a lifecycle scope, launched when the scope is created.
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InitTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, Runnable {
    public final Object first;
    public final int kind;

    public InitTask(Object first, Continuation<?> completion, int kind) {
        this.first = first;
        this.kind = kind;
    }

    public Object second;

    // Kind 29 runs as a task: ExoPlayer's network-type observer start, which registers the
    // receiver that keeps StateBroadcaster (first) up to date on the context (second).
    public InitTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        ((Context) second).registerReceiver(new NetworkStateReceiver((StateBroadcaster) first), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        switch (kind) {
            case 2:
                ((LifecycleScope) first).register();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
