/*
 * A comparison-chain step that maps each comparison to one of three shared chain results: negative
 * to LESS, positive to GREATER and zero to EQUAL.
 */
package unnamed;

import java.util.Comparator;

public final class ComparisonChainImpl extends ComparisonChainBase {

    /**
     * Example: compare(3, 5) gives Integer.compare = -1, which maps to LESS.
     */
    public static final ComparisonChainBase forResult(int result) {
        if (result < 0) {
            return ComparisonChainBase.LESS;
        } else if (result > 0) {
            return ComparisonChainBase.GREATER;
        } else {
            return ComparisonChainBase.EQUAL;
        }
    }

    @Override
    public final ComparisonChainBase compare(Object left, Object right, Comparator comparator) {
        return forResult(comparator.compare(left, right));
    }

    @Override
    public final ComparisonChainBase compare(int left, int right) {
        return forResult(Integer.compare(left, right));
    }

    @Override
    public final ComparisonChainBase compareFalseFirst(boolean left, boolean right) {
        return forResult(Boolean.compare(left, right));
    }

    /**
     * The arguments are swapped so true sorts first: compareTrueFirst(true, false) gives
     * Boolean.compare(false, true) = -1, which is LESS.
     */
    @Override
    public final ComparisonChainBase compareTrueFirst(boolean left, boolean right) {
        return forResult(Boolean.compare(right, left));
    }

    @Override
    public final int result() {
        return 0;
    }
}
