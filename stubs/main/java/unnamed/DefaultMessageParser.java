// Stand-in for protobuf-lite's default parser. The schema strings of the messages are hidden, so
// no field is decoded: parsing yields a new instance of the message type.
package unnamed;

public final class DefaultMessageParser implements MessageParser {
    public final LiteMessage defaultInstance;

    public DefaultMessageParser(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public LiteMessage parseFrom(ByteData data, ExtensionLookup extensions) throws ProtoParseException {
        return (LiteMessage) defaultInstance.dynamicMethod(4);
    }
}
