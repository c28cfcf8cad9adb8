package unnamed;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/** Orders (time, text) log pairs by time, a null time first. */
public final class TimeComparator implements Comparator<Object> {
    /** kind picks the order; 2, by time, is the only one there is. */
    public TimeComparator(int kind) {
    }

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Comparable) ((Pair) a).getFirst(), (Comparable) ((Pair) b).getFirst());
    }
}
