package unnamed;

import kotlin.text.StringsKt;

/** String checks that also accept null. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null, "" and whitespace only (Kotlin's isNullOrBlank). */
    public static boolean isBlank(CharSequence value) {
        return value == null || StringsKt.isBlank(value);
    }
}
