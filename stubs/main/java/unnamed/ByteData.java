// Stand-in for protobuf's ByteString.
package unnamed;

public final class ByteData {
    public static final ByteData EMPTY = new ByteData(new byte[0]);
    public final byte[] bytes;

    public ByteData(byte[] bytes) {
        // Keeps the caller's array as given, while protobuf's ByteString is immutable.
        this.bytes = bytes;
    }
}
