// Stand-in for the protobuf-lite builder of SettingsMessage.
package unnamed;

public final class SettingsMessageBuilder extends ProtoBuilder {
    public SettingsMessageBuilder(SettingsMessage defaultInstance) {
        super(defaultInstance);
    }
}
