// Stand-in for the ads SDK's listening executor: Guava's listening decorator over a pool.
package unnamed;

import com.google.common.util.concurrent.ForwardingListeningExecutorService;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

public final class ListeningExecutor extends ForwardingListeningExecutorService {
    private final ListeningExecutorService delegate;

    public ListeningExecutor(ExecutorService pool) {
        this.delegate = MoreExecutors.listeningDecorator(pool);
    }

    @Override
    protected ListeningExecutorService delegate() {
        return delegate;
    }
}
