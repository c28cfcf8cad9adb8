/*
 * Message with an index field and a size field, each marked by a bitField bit (1 and 2), and a
 * one-of payload. The payload is a single object whose kind is recorded in payloadCase. A default
 * instance registered on class load backs newBuilder, dynamicMethod and the fallback of
 * getConfigPayload.
 */
package unnamed;

public final class ProtoRequest extends ProtoMessage {
    private static final ProtoRequest DEFAULT_INSTANCE;
    private int bitField;
    private Object payload;
    private int index;
    private int size;
    /**
     * Zero means no payload; 3 marks a StreamPayload and 4 a ConfigPayload.
     */
    private int payloadCase = 0;

    static {
        ProtoRequest defaultInstance = new ProtoRequest();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(ProtoRequest.class, defaultInstance);
    }

    public static void setSize(ProtoRequest request, RequestSize value) {
        // Stores the enum's number field, not the enum object itself.
        request.size = value.number;
        request.bitField |= 2;
    }

    public static void setConfigPayload(ProtoRequest request, ConfigPayload configPayload) {
        // Replaces any earlier payload; payloadCase alone records which kind is held, with no
        // bitField bit.
        request.payload = configPayload;
        request.payloadCase = 4;
    }

    public static void setStreamPayload(ProtoRequest request, StreamPayload streamPayload) {
        request.payload = streamPayload;
        request.payloadCase = 3;
    }

    public static void setIndex(ProtoRequest request, int index) {
        // Stored zero-based.
        request.index = index - 1;
        request.bitField |= 1;
    }

    public static ProtoRequestBuilder newBuilder() {
        return (ProtoRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches on the method id: memoized init flag, schema info, new instance, new builder, default instance.
    @Override
    public final Object dynamicMethod(int method) {
        // For example, id 4 shifts to 3 and yields a fresh ProtoRequest; ids 2, 7 and other
        // unmatched values reach the throw.
        int i1 = method - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 != 3) {
                    if (i1 != 4) {
                        if (i1 != 5) {
                            throw null;
                        }
                        return ProtoRequest.DEFAULT_INSTANCE;
                    }
                    return new ProtoRequestBuilder(ProtoRequest.DEFAULT_INSTANCE);
                }
                return new ProtoRequest();
            }
            // Schema objects include two enum verifiers and the three payload classes.
            Object[] os = {"", "", "", "", EnumVerifiers.INDEX_VERIFIER, AlternatePayload.class, StreamPayload.class, ConfigPayload.class, "", EnumVerifiers.SIZE_VERIFIER};
            ProtoRequest defaultInstance = ProtoRequest.DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance,
                    "",
                    os);
        }
        return (byte) 1;
    }

    public final ConfigPayload getConfigPayload() {
        // After setStreamPayload the case is 3, so this returns the ConfigPayload default
        // instance, not the stored stream.
        if (payloadCase == 4) {
            return (ConfigPayload) payload;
        }
        return ConfigPayload.getDefaultInstance();
    }
}
