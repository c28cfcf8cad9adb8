package unnamed;

/** Message building for the channel handlers' errors and links. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Joins the parts' string forms, e.g. ("Server ", 7, " not in catalogue"). */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Library helpers merged under this name: (end - start) * fraction + base, as MatrixEvaluator uses it. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** Zero-based ordinal of a protobuf-lite method id (1 to 7), as SettingsMessage switches on it. */
    public static int methodOrdinal(int method) {
        return method - 1;
    }
}
