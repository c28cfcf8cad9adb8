// Stand-in for the Flutter embedding's binary messenger: there is no Dart side, so it only keeps the
// method-call and stream handlers registered per channel name, for a host to deliver calls to.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CallHandler;
import unnamed.EventChannel;

public final class BinaryMessenger {
    public final Map<String, CallHandler> methodHandlers = new ConcurrentHashMap<>();
    public final Map<String, EventChannel.StreamHandler> streamHandlers = new ConcurrentHashMap<>();
}
