// Stand-in for an ads component built from a context, a dependency and an executor (flag 1 or 2).
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorBoundComponent {
    public ExecutorBoundComponent(Context context, Object dependency, Executor executor, int flag) {
    }
}
