// Stand-in for Flutter's platform-view registry: keeps the native view factories by view type.
package io.flutter.plugin.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformViewRegistry {
    public final Map<String, PlatformViewFactory> factories = new ConcurrentHashMap<>();

    /** Returns false when the type already has a factory, which is then kept. */
    public boolean registerViewFactory(String viewType, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewType, factory) == null;
    }
}
