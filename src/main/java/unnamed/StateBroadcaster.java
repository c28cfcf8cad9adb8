/*
 * Process-wide holder of an int state that notifies registered listeners when it changes. The
 * single instance starts an initialization task on a background executor when it is created.
 * setState first drops dead listeners, then updates the state under a lock, then posts one
 * notifier per listener to that listener's own executor.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class StateBroadcaster {
    public final CopyOnWriteArrayList listeners;
    public final Executor executor;
    public final Object lock;
    public int state;
    public boolean initialized;
    public static StateBroadcaster instance;

    public StateBroadcaster(Context context) {
        Executor backgroundExecutor = ConcurrencyUtil.defaultExecutor();
        this.executor = backgroundExecutor;
        this.listeners = new CopyOnWriteArrayList();
        this.lock = new Object();
        this.state = 0;
        backgroundExecutor.execute(new InitTask(29, this, context));
    }

    /**
     * The context from the first call is the one kept; contexts passed on later calls are ignored.
     */
    public static synchronized StateBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new StateBroadcaster(context);
        }

        return instance;
    }

    public final int getState() {
        synchronized (this.lock) {
            return this.state;
        }
    }

    public final void setState(int i) {
        // Listeners whose reference has been cleared are removed; the loop runs over a snapshot,
        // so removing inside it does not throw.
        for (StateListener next : (CopyOnWriteArrayList<StateListener>) this.listeners) {
            if (next.reference.get() == null) {
                this.listeners.remove(next);
            }
        }

        Iterator iterator;
        synchronized (this.lock) {
            // The first call always notifies, even when i equals the initial 0; later calls with
            // an unchanged value return early. Example: setState(0) notifies, a second setState(0)
            // does nothing.
            if (this.initialized && this.state == i) {
                return;
            }

            this.initialized = true;
            this.state = i;
            // The iterator is a snapshot taken under the lock, so listeners added afterwards miss
            // this change.
            iterator = this.listeners.iterator();
        }

        // Listeners are notified outside the lock
        while (iterator.hasNext()) {
            StateListener listener = (StateListener) iterator.next();
            listener.executor.execute(new ListenerNotifier(15, listener));
        }
    }
}
