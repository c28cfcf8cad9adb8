// Stand-in for the shared empty value state.
package unnamed;

public final class EmptyValue extends ValueState {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
