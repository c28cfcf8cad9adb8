// Stand-in for AndroidX WorkManager's Processor: the running workers by work id and the listeners
// told when one ends. startWork registers a worker; when its future completes, DispatchRunnable2
// case 15 removes it and tells the listeners.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class JobProcessor {
    public final Object lock = new Object();
    public final ArrayList<CompletionListener> listeners = new ArrayList<>();
    private final HashMap<String, WorkerParams> workers = new HashMap<>();

    public WorkerParams findWorker(String id) {
        return workers.get(id);
    }

    public void removeWorker(String id) {
        workers.remove(id);
    }

    public WorkerParams startWork(StartToken token, MethodChannelRegistrar extras) {
        WorkerParams worker = new WorkerParams(token.spec);
        synchronized (lock) {
            workers.put(WorkKeys.keyOf(token.spec).id, worker);
        }
        worker.future.addListener(new DispatchRunnable2(this, new ListenableCallback(worker.future), worker, 15), DirectExecutor.INSTANCE);
        return worker;
    }
}
