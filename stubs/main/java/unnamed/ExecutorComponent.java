// Stand-in for an ads component built from a context, an executor and a loader; flag tells the
// two kinds apart.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorComponent {
    public final Context context;
    public final Executor executor;
    public final LoaderDependency loader;
    public final int flag;

    public ExecutorComponent(Context context, Executor executor, LoaderDependency loader, int flag) {
        this.context = context;
        this.executor = executor;
        this.loader = loader;
        this.flag = flag;
    }
}
