/*
 * A message class with a single ByteData payload that starts as ByteData.EMPTY. A default
 * instance, created and registered in the static initializer, backs parseFrom, newBuilder and
 * parser. dynamicMethod maps numeric requests to the byte 1, schema info, a fresh instance, a
 * builder, the default instance or a lazily built parser. Any other request throws.
 */
package unnamed;

public final class SettingsMessage extends LiteMessage {

    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public static SettingsMessage parseFrom(final ByteData data, final ExtensionLookup extensionRegistry) throws ProtoParseException {
        // Parsing is delegated to the base class, seeded with the default instance, and the result
        // is cast back.
        return (SettingsMessage) LiteMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final void setPayload(final ByteData value) {
        payload = value;
    }

    public SettingsMessage() {
        payload = ByteData.EMPTY;
    }

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        LiteMessage.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }
    private int bitField;
    private ByteData payload;

    public final int getBitField() {
        return bitField;
    }

    public final ByteData getPayload() {
        return payload;
    }

    @Override
    public final Object dynamicMethod(int type, LiteMessage arg) {
        // The switch is on type minus one: type 1 returns the byte 1, 3 returns schema info, 4 a
        // new instance, 5 a builder, 6 the default and 7 the parser; type 2 or any value outside 1
        // to 7 falls to default.
        switch (type - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Lazily created parser, double-checked under the class lock.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            // The volatile field lets other threads see the parser fully built
                            // once PARSER is set.
                            parser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                // Throwing null raises a NullPointerException.
                throw null;
        }
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
