// Stand-in for the listener holder of StateBroadcaster: a weakly held listener and the executor it
// is told on; deliver hands it the broadcaster's current state if it is still alive.
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

public final class StateListener {
    public final WeakReference<IntConsumer> reference;
    public final Executor executor;
    public final StateBroadcaster owner;

    public StateListener(StateBroadcaster owner, IntConsumer listener, Executor executor) {
        this.owner = owner;
        this.reference = new WeakReference<>(listener);
        this.executor = executor;
    }

    public void deliver() {
        IntConsumer listener = reference.get();
        if (listener != null) {
            listener.accept(owner.getState());
        }
    }
}
