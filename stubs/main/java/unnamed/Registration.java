// Stand-in for one registration on AppRuntime's bus: its options and the registering context.
package unnamed;

import android.content.Context;

public final class Registration {
    public final ListenerConfig config;
    public final Context context;

    public Registration(ListenerConfig config, Context context) {
        this.config = config;
        this.context = context;
    }
}
