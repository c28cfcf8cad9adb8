// Stand-in for the listener told when a fragment's animation effect has ended.
package unnamed;

public interface EffectListener {
    void onEffectEnd(FragmentAnimationEffect effect);
}
