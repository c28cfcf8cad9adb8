/*
 * Sends one value state through the scope for each object: the store's current value wrapped as
 * present when the store accepts the object, otherwise the shared empty state.
 */
package unnamed;

public final class ValueEmitter {
    public final ValueStore store;
    public final FlowScope emitter;

    public ValueEmitter(ValueStore valueStore, FlowScope scope) {
        this.store = valueStore;
        this.emitter = scope;
    }

    public final void emit(Object value) {
        ValueStore valueStore = this.store;
        ValueState state;
        if (valueStore.accepts(value)) {
            state = new PresentValue(valueStore.currentValue());
        } else {
            state = EmptyValue.INSTANCE;
        }
        // The emitter field is typed FlowScope but must be a MutableFlowScope at run time, or this
        // cast throws ClassCastException.
        MutableFlowScope scope = (MutableFlowScope) this.emitter;
        // getClass() throws NullPointerException here if the scope is null, before anything is
        // sent.
        scope.getClass();
        scope.send(state);
    }
}
