// Stand-in for Flutter's EventChannel: a named stream whose handler is kept on the messenger; a
// listener gets an EventSink through onListen.
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.streamHandlers.put(name, handler);
    }

    /** Receives the events the native side sends while a listener is attached. */
    public interface EventSink {
        void success(Object event);
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }
}
