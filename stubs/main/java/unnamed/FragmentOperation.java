// Stand-in for AndroidX fragment's special-effects operation: the fragment, its final state, and
// the effects that have completed.
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentOperation implements EffectListener {
    public final Fragment fragment;
    public final int finalState;
    public final ArrayList<TransitionEffect> completed = new ArrayList<>();

    public FragmentOperation(Fragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }

    public void completeEffect(TransitionEffect effect) {
        completed.add(effect);
    }

    @Override
    public void onEffectEnd(FragmentAnimationEffect effect) {
        completeEffect(effect);
    }
}
