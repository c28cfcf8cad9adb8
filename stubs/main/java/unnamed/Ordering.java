// Stand-in for Guava's Ordering under the merged name; all ordering work is Guava's own.
package unnamed;

public abstract class Ordering<T> extends com.google.common.collect.Ordering<T> {
    protected Ordering(int unused) {
    }
}
