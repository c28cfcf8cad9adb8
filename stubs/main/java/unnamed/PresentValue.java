// Stand-in for a present value state.
package unnamed;

public final class PresentValue extends ValueState {
    public final Object value;

    public PresentValue(Object value) {
        this.value = value;
    }
}
