// Stand-in for the Facebook SDK's crash shield: an object (class or instance) whose code threw is
// marked, and from then on counts as disabled, so its analytics code is skipped.
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class AnalyticsGuard {
    private static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean isDisabled(Object owner) {
        return crashed.contains(owner);
    }

    public static void handleThrowable(Object owner, Throwable throwable) {
        crashed.add(owner);
    }

    public static boolean isBlocked(Object owner) {
        return isDisabled(owner);
    }

    public static void report(Object owner, Throwable throwable) {
        handleThrowable(owner, throwable);
    }
}
