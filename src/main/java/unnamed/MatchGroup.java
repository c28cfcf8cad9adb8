/*
 * A value object that pairs a matched string with its index range. Equality, hash and string form
 * all derive from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MatchGroup {

    public final String value;
    public final kotlin.ranges.IntRange range;

    public MatchGroup(String value, kotlin.ranges.IntRange range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MatchGroup)) return false;
        MatchGroup matchGroup = (MatchGroup) other;
        if (!Intrinsics.areEqual(value, matchGroup.value)) return false;
        if (!Intrinsics.areEqual(range, matchGroup.range)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // value must be non-null or this throws. The hash is value.hashCode() * 31 +
        // range.hashCode().
        int result = value.hashCode() * 31;
        return result + range.hashCode();
    }

    @Override
    public final String toString() {
        return "MatchGroup(value=" + value + ", range=" + range + ")";
    }
}
