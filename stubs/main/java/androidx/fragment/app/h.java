// Stand-in for AndroidX FragmentManager (obfuscated): J tells whether logging at a level is on.
package androidx.fragment.app;

import android.util.Log;

public class h {
    public static boolean J(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
