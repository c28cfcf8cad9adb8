// Stand-in for AndroidX fragment's exit-animation listener: when the animation ends it posts the
// release of the view and the end of the effect (DispatchRunnable2 case 3) to the container.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final View view;
    public final FragmentAnimationEffect effect;

    public AnimationEndListener(FragmentOperation operation, ViewGroup container, View view, FragmentAnimationEffect effect) {
        this.container = container;
        this.view = view;
        this.effect = effect;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.post(new DispatchRunnable2(container, view, effect, 3));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
