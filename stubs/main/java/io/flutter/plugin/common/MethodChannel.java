// Stand-in for Flutter's MethodChannel: a named channel whose call handler is kept on the messenger.
package io.flutter.plugin.common;

import unnamed.CallHandler;

public final class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(CallHandler handler) {
        messenger.methodHandlers.put(name, handler);
    }
}
