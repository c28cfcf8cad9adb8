// Stand-in for the animation owner whose listeners AnimationNotifier tells of start and end.
package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

public class AnimationOwner {
    public ArrayList<AnimationListener> listeners;
    public boolean suppressed;
    public Animator animator;

    // The animation is over: the owner no longer holds a running animator.
    public static void completeAnimation(AnimationOwner owner) {
        owner.animator = null;
    }
}
