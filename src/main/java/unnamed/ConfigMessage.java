/*
 * Message with ten value fields, each changed through a static method that also ORs one distinct
 * presence bit into bitField. A single default instance is built and registered with ProtoMessage
 * when the class loads. That instance seeds newBuilder, which casts the result of createBuilder to
 * ConfigMessageBuilder, and dynamicMethod also hands it out. dynamicMethod answers numeric
 * requests for a flag, schema info, a fresh message, a builder or the default instance.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessage {
    /**
     * Shared by newBuilder and dynamicMethod; the static block must run before either can use it.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: title 1, label 2, name 4, priority 8, startTime 0x10, endTime 0x20, enabled
     * 0x40, slotCount 0x80, threshold 0x100, version 0x200; no shown method clears any of them.
     */
    private int bitField;
    private int priority;
    private long startTime;
    private long endTime;
    private boolean enabled;
    private int slotCount;
    private int threshold;
    private long version;
    private String title = "";
    private String label = "";
    private String name = "";

    static {
        ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }

    public static void setSlotCount(ConfigMessage message, int slotCount) {
        message.bitField |= 0x80;
        message.slotCount = slotCount;
    }

    public static void setThreshold(ConfigMessage message, int threshold) {
        message.bitField |= 0x100;
        message.threshold = threshold;
    }

    public static void setPriority(ConfigMessage message, int priority) {
        message.bitField |= 8;
        message.priority = priority;
    }

    public static void setStartTime(ConfigMessage message, long startTime) {
        message.bitField |= 0x10;
        message.startTime = startTime;
    }

    public static void setEndTime(ConfigMessage message, long endTime) {
        message.bitField |= 0x20;
        message.endTime = endTime;
    }

    public static void setVersion(ConfigMessage message) {
        message.bitField |= 0x200;
        // The value is fixed here rather than taken from a parameter.
        message.version = 772604006L;
    }

    public static void setName(ConfigMessage message, String name) {
        // Throws NullPointerException for a null name before any bit or field changes.
        name.getClass();
        message.bitField |= 4;
        message.name = name;
    }

    public static void setEnabled(ConfigMessage message, boolean enabled) {
        message.bitField |= 0x40;
        message.enabled = enabled;
    }

    public static void clearTitle(ConfigMessage message) {
        // Title is reset to an empty string, yet its presence bit is set rather than cleared.
        message.bitField |= 1;
        message.title = "";
    }

    public static void setLabel(ConfigMessage message, String label) {
        message.bitField |= 2;
        message.label = label;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches on the method id: memoized init flag, schema info, new instance, new builder, default instance.
    @Override
    public final Object dynamicMethod(int method) {
        // Shifting by one maps ids 1, 3, 4, 5 and 6 to 0, 2, 3, 4 and 5; for example id 5 becomes
        // 4 and returns a builder.
        int i1 = method - 1;
        if (i1 != 0) {
            if (i1 != 2) {
                if (i1 != 3) {
                    if (i1 != 4) {
                        if (i1 != 5) {
                            // Any other id, such as 2 (shifted to 1), throws NullPointerException.
                            throw null;
                        }
                        return ConfigMessage.DEFAULT_INSTANCE;
                    }
                    return new ConfigMessageBuilder(ConfigMessage.DEFAULT_INSTANCE);
                }
                return new ConfigMessage();
            }
            Object[] os = {"", "", "", "", "", "", "", "", "", "", ""};
            ConfigMessage defaultInstance = ConfigMessage.DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance,
                    "",
                    os);
        }
        return (byte) 1;
    }
}
