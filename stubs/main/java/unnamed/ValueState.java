// Stand-in for the value state ValueEmitter sends: a present value or empty.
package unnamed;

public abstract class ValueState {
}
