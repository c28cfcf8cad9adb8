// Stand-in for Flutter's PlatformViewFactory: builds the native view the Dart side embeds by type.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
