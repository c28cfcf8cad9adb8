// Stand-in for the same protobuf-lite message base as ProtoMessage, in the form whose dynamicMethod
// also takes an argument message; parsing goes through the type's own parser (method 7).
package unnamed;

public abstract class LiteMessage extends ProtoMessage {
    public abstract Object dynamicMethod(int method, LiteMessage arg);

    @Override
    public final Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    public final MessageParser getParserForType() {
        return (MessageParser) dynamicMethod(7);
    }

    public static LiteMessage parseFrom(LiteMessage defaultInstance, ByteData data, ExtensionLookup extensions) throws ProtoParseException {
        return defaultInstance.getParserForType().parseFrom(data, extensions);
    }
}
