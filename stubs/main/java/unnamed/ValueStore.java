// Stand-in for the store ValueEmitter reads: whether it accepts an object, and its current value.
package unnamed;

public interface ValueStore {
    boolean accepts(Object obj);

    Object currentValue();
}
