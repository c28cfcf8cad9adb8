// Stand-in for AndroidX fragment's end-view-transition animation: plays the wrapped animation for
// a view the container keeps until it ends.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public final class EndTransitionAnimation extends AnimationSet {
    public EndTransitionAnimation(Animation animation, ViewGroup container, View view) {
        super(false);
        addAnimation(animation);
    }
}
