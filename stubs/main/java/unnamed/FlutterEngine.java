// Stand-in for the Flutter embedding's FlutterEngine: its dart executor's binary messenger keeps the
// channel handlers by name, and its platform-views controller keeps the view factories by type.
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public final class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();
    public final PlatformViewsController platformViewsController = new PlatformViewsController();

    public static final class DartExecutor {
        public final BinaryMessenger binaryMessenger = new BinaryMessenger();
    }

    public static final class PlatformViewsController {
        public final PlatformViewRegistry registry = new PlatformViewRegistry();
    }
}
