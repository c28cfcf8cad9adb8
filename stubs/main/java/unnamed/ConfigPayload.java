// Stand-in for a protobuf message held in ProtoRequest's payload.
package unnamed;

public final class ConfigPayload {
    private static final ConfigPayload DEFAULT_INSTANCE = new ConfigPayload();

    public static ConfigPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
