// Stand-in for an ads component built from a context, a dependency and an executor; flag tells
// the two kinds apart.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ExecutorBoundComponent {
    public final Context context;
    public final Object dependency;
    public final Executor executor;
    public final int flag;

    public ExecutorBoundComponent(Context context, Object dependency, Executor executor, int flag) {
        this.context = context;
        this.dependency = dependency;
        this.executor = executor;
        this.flag = flag;
    }
}
