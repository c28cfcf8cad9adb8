// Stand-in for Guava's ComparisonChain: EQUAL is the active chain (ComparisonChainImpl) that goes on
// comparing; LESS and GREATER are decided chains that ignore later comparisons and keep their result.
package unnamed;

import java.util.Comparator;

public abstract class ComparisonChainBase {
    /**
     * Guava keeps these chains private and hands out the active one through start(); here callers
     * reach them directly.
     */
    public static final ComparisonChainBase EQUAL = new ComparisonChainImpl();
    public static final ComparisonChainBase LESS = new Decided(-1);
    public static final ComparisonChainBase GREATER = new Decided(1);

    public abstract ComparisonChainBase compare(Object left, Object right, Comparator comparator);

    public abstract ComparisonChainBase compare(int left, int right);

    public abstract ComparisonChainBase compareFalseFirst(boolean left, boolean right);

    public abstract ComparisonChainBase compareTrueFirst(boolean left, boolean right);

    public abstract int result();

    static final class Decided extends ComparisonChainBase {
        final int result;

        Decided(int result) {
            this.result = result;
        }

        public ComparisonChainBase compare(Object left, Object right, Comparator comparator) {
            return this;
        }

        public ComparisonChainBase compare(int left, int right) {
            return this;
        }

        public ComparisonChainBase compareFalseFirst(boolean left, boolean right) {
            return this;
        }

        public ComparisonChainBase compareTrueFirst(boolean left, boolean right) {
            return this;
        }

        public int result() {
            return result;
        }
    }
}
