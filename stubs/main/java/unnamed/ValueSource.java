// Stand-in for the source whose value DispatchRunnable case 16 hands to every ValueEmitter.
package unnamed;

public final class ValueSource {
    public final Object value;

    public ValueSource(Object value) {
        this.value = value;
    }
}
