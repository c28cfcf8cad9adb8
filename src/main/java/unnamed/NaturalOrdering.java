/*
 * Orders Comparable values with compareTo, ascending for mode 0 and descending for any other mode.
 * The two shared instances cover both directions.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering extends Ordering implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
    public static final NaturalOrdering REVERSE = new NaturalOrdering(1);
    public final int mode;

    public NaturalOrdering(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.mode) {
            case 0:
                Comparable comparable = (Comparable) left;
                Comparable comparable2 = (Comparable) right;
                // Ascending mode null-checks both arguments before comparing.
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
            default:
                // Descending mode calls right.compareTo(left). For example, compare(2, 5) gives
                // 5.compareTo(2), a positive result, so 2 sorts after 5. Identical references
                // return 0 without calling compareTo.
                Comparable comparable3 = (Comparable) left;
                Comparable comparable4 = (Comparable) right;
                comparable3.getClass();
                return comparable3 == comparable4 ? 0 : comparable4.compareTo(comparable3);
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "Ordering.natural()";
            default:
                return "Ordering.natural().reverse()";
        }
    }
}
