// Stand-in for an ads component built from a context, an executor and a loader (flag 0 or 1).
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorComponent {
    public ExecutorComponent(Context context, Executor executor, LoaderDependency loader, int flag) {
    }
}
