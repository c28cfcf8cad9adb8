// Stand-in for AndroidX FragmentManager: isLoggingEnabled tells whether logging at a level is on.
package androidx.fragment.app;

import android.util.Log;

public class FragmentManager {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
