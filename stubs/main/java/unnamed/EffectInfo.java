// Stand-in for AndroidX fragment's effect info: the operation it belongs to and the listener told
// when the effect ends.
package unnamed;

public class EffectInfo {
    public final Object operation;
    public final Object listener;

    public EffectInfo(FragmentOperation operation) {
        this.operation = operation;
        this.listener = operation;
    }
}
