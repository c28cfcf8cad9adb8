// Stand-in for AndroidX fragment's special effect of an operation: started, then committed.
package unnamed;

import android.view.ViewGroup;

public abstract class TransitionEffect {
    public abstract void start(ViewGroup container);

    public abstract void commit(ViewGroup container);
}
