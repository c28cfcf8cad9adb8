// Stand-in for protobuf-lite's Parser.
package unnamed;

public interface MessageParser {
    LiteMessage parseFrom(ByteData data, ExtensionLookup extensions) throws ProtoParseException;
}
