// Stand-in for protobuf-lite's generated message base. Each type registers its default instance;
// builders come from the message's own dynamicMethod (1 init flag, 3 schema, 4 new instance,
// 5 builder, 6 default instance, 7 parser).
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ProtoMessage {
    public static final Map<Class<?>, ProtoMessage> DEFAULTS = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, ProtoMessage instance) {
        DEFAULTS.put(type, instance);
    }

    public abstract Object dynamicMethod(int method);

    public final ProtoBuilder createBuilder() {
        return (ProtoBuilder) dynamicMethod(5);
    }
}
