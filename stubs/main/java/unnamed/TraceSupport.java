// Stand-in for AndroidX tracing: whether platform tracing is on, and a section name cut to the
// platform's 127-character limit.
package unnamed;

import android.os.Trace;

public final class TraceSupport {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static String sectionName(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
