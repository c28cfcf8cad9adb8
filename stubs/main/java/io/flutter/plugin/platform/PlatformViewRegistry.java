// Stand-in for Flutter's platform-view registry: keeps the native view factories by view type.
package io.flutter.plugin.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlatformViewRegistry {
    public final Map<String, PlatformViewFactory> factories = new ConcurrentHashMap<>();

    public void registerViewFactory(String viewType, PlatformViewFactory factory) {
        factories.put(viewType, factory);
    }
}
